/*
 * Checks calculator input held in s and returns 1 with a message in error when it is rejected, or
 * 0 when it is accepted. validate() runs a fixed pipeline. It checks where e and π sit, strips
 * function names, then runs a series of checks that each test one symbol's placement and delete
 * that symbol or shrink numbers in s. By the end, expression() sees only one-digit numbers, the
 * operators + - x ÷ % ^ and parentheses. validate_base is a separate entry point that checks
 * digits against a number base. Callers set s first, and validate leaves s rewritten.
 */
package com.dorvotro.mohammed.scientificcalculator.eproware;

public class Validation {

    /**
     * s is rewritten in place by validate and its checks, so afterwards it no longer holds the
     * caller's input; error keeps the message of the last rejection.
     */
    String s,error;

    /**
     * Returns 1 if any digit's value is not below base: base 8 rejects '8' since 8<=8, while base
     * 16 accepts 'F' since 15<=15 is false. Only '0'-'9' and uppercase 'A'-'F' are tested; other
     * characters pass, and the point count is left to check_base_num.
     */
    int validate_base(int base)
    {
        // Set before any test, so error holds this message even when the method returns 0, unless
        // check_base_num replaces it.
        error = "Math Error : Invalid number for base "+base;
        for(int i=0;i<s.length();i++)
        {
            switch(s.charAt(i))
            {
                case '0':
                    break;
                case '1':
                    break;
                case '2':
                    if(base<=2)
                        return 1;
                    break;
                case '3':
                    if(base<=3)
                        return 1;
                    break;
                case '4':
                    if(base<=4)
                        return 1;
                    break;
                case '5':
                    if(base<=5)
                        return 1;
                    break;
                case '6':
                    if(base<=6)
                        return 1;
                    break;
                case '7':
                    if(base<=7)
                        return 1;
                    break;
                case '8':
                    if(base<=8)
                        return 1;
                    break;
                case '9':
                    if(base<=9)
                        return 1;
                    break;
                case 'A':
                    if(base<=10)
                        return 1;
                    break;
                case 'B':
                    if(base<=11)
                        return 1;
                    break;
                case 'C':
                    if(base<=12)
                        return 1;
                    break;
                case 'D':
                    if(base<=13)
                        return 1;
                    break;
                case 'E':
                    if(base<=14)
                        return 1;
                    break;
                case 'F':
                    if(base<=15)
                        return 1;
                    break;
            }
        }

        return check_base_num();
    }

    /**
     * Rejects e or π touching a digit, as in "2e" or "π3". Later they are replaced by digit text
     * that would merge with that digit: "2e" would become the single number "22.71828182846" and
     * pass unnoticed. A lone "e" passes.
     */
    int check_e_pie()
    {
        char [] chars = s.toCharArray();
        for(int i=0;i<chars.length;i++)
        {
            if(chars[i]=='e' || chars[i]=='π')
            {
                // The first and last positions are split out so that chars[i-1] and chars[i+1] are
                // never read out of range.
                if (i==0)
                {
                    if(i<(chars.length-1) && chars[i+1]>='0' && chars[i+1]<='9')
                    {
                        if(chars[i]=='e')
                            error = "e is wrongly placed";
                        else
                            error = "π is wrongly placed";
                        return 1;
                    }
                }
                else if(i==(chars.length-1))
                {
                    if(chars[i-1]>='0' && chars[i-1]<='9')
                    {
                        if(chars[i]=='e')
                            error = "e is wrongly placed";
                        else
                            error = "π is wrongly placed";
                        return 1;
                    }
                }
                else if((chars[i-1]>='0' && chars[i-1]<='9') || (chars[i+1]>='0' && chars[i+1]<='9'))
                {
                    if(chars[i]=='e')
                        error = "e is wrongly placed";
                    else
                        error = "π is wrongly placed";
                    return 1;
                }
            }
        }
        return 0;
    }

    int validate()
    {
        // This must run before the constants are replaced with digits, after which they can no
        // longer be found.
        if(check_e_pie()==1)
            return 1;
        // Inverse forms go first: stripping "sin" first would turn "sin-1(0.5)" into "-1(0.5)",
        // leaving a stray minus. Likewise "cosec" precedes "cos", otherwise "cosec(" would leave
        // "ec(".
        s = s.replace("cosec-1","");
        s = s.replace("sin-1","");
        s = s.replace("tan-1","");
        s = s.replace("cos-1","");
        s = s.replace("sec-1","");
        s = s.replace("cot-1","");
        s = s.replace("cosec","");
        s = s.replace("sin","");
        s = s.replace("cos","");
        s = s.replace("sec","");
        s = s.replace("tan","");
        s = s.replace("cot","");
        s = s.replace("ln","");
        // "log10" is removed whole so that its 10 is not left behind as a number; any other log
        // form is handled by the 'l' loop below.
        s = s.replace("log10", "");

        // Safe only after "sec" and "cosec" are gone, since their 'e' would otherwise be turned
        // into digits.
        s = s.replace("e","2.71828182846");

        s = s.replace("π","3.14159265359");

        StringBuilder marked = new StringBuilder(s);

        // Any remaining 'l' and everything up to its '(' are marked 'm' and stripped, so "log2(8)"
        // becomes "(8)". An 'l' with no '(' after it is an invalid expression. 'm' is the marker
        // used throughout, so a literal 'm' in the input is dropped too.
        for(int i=0;i<marked.length();i++)
        {
            if(marked.charAt(i)=='l')
            {
                while (marked.charAt(i)!='(')
                {
                    marked.setCharAt(i, 'm');
                    i++;
                    if(i==marked.length())
                    {
                        error = "Invalid expression";
                        return 1;
                    }
                }
            }
        }
        s = marked.toString();
        s = s.replace("m","");

        // Each check below deletes what it has validated, so their order matters; every failure
        // returns at once with its message.
        if(check_brackets()==1)
        {
            error = "Parentheses are not used properly";
            return 1;
        }

        if(check_numbers()==1)
        {
            error = "Invalid number";
            return 1;
        }

        if(check_root()==1)
        {
            error = "Invalid use of √";
            return 1;
        }

        // '!' must go before check_minus: with "5!-2" the '-' would follow '!', look unary and be
        // dropped, giving "52", which expression() rejects.
        if(check_factorial()==1)
        {
            error = "Invalid use of !";
            return 1;
        }

        System.out.println(s);

        if(check_minus()==1)
        {
            error = "Invalid use of -";
            return 1;
        }

        System.out.println(s);

        // By now only single digits, operators and parentheses remain, so this is a plain grammar
        // check.
        if(expression()==1)
        {
            error = "Invalid expression";
            return 1;
        }

        System.out.println(s);
        return 0;
    }

    /**
     * Counts every '.' in s regardless of position, so "1.2.3" fails while "12" and "1.2" pass.
     */
    int check_base_num()
    {
        int points=0;
        for(int i=0;i<s.length();i++)
        {
            if(s.charAt(i)=='.')
                points++;
        }

        if(points>1)
        {
            error = "Syntax Error:Invalid Number";
            return 1;
        }

        return 0;
    }

    /**
     * Shrinks each number to one digit so that expression() can treat it as a single token. State
     * 1 is outside a number, 2 is the integer part and 3 is the part after the point. Example:
     * "12.5+.3" is marked "1mmm+0m" and becomes "1+0".
     */
    int check_numbers()
    {
        int state=1;
        StringBuilder marked = new StringBuilder(s);

        for(int i=0;i<marked.length();i++)
        {
            char c = marked.charAt(i);

            switch (state)
            {

                case 1 :

                    if(c>='0' && c<='9') // integers
                        state = 2;

                    else if(c=='.')
                    {
                        // A leading point needs a digit after it; it is replaced by '0' so that
                        // the number still leaves one digit behind.
                        if(i<(marked.length()-1) && marked.charAt(i+1)>='0' && marked.charAt(i+1)<='9')
                        {
                            marked.setCharAt(i,'0');
                            state = 3;
                        }
                        else
                            return 1;
                    }

                    else
                        state = 1;
                    break;

                case 2 :

                    if(c>='0' && c<='9')
                    {
                        marked.setCharAt(i,'m');
                        state = 2;
                    }

                    else if(c=='.')
                    {
                        // A trailing point is accepted, so "3." reduces to "3".
                        marked.setCharAt(i,'m');
                        state = 3;
                    }

                    else
                        state = 1;
                    break;

                case 3 :
                    if(c>='0' && c<='9')
                    {
                        marked.setCharAt(i,'m');
                        state = 3;
                    }

                    else if(c=='.')
                        return 1;

                    else
                        state = 1;
                    break;
            }
        }

        s = marked.toString();
        s = s.replace("m","");

        return 0;
    }

    /**
     * Each √ must come first or follow an operator, '(', '%' or another √. It must also be
     * followed by a digit, '-', √ or '('. "2√4" and a trailing "√" both fail.
     */
    int check_root()
    {

        for(int i=0;i<s.length();i++)
        {
            char c = s.charAt(i);
            if(c=='√')
            {
                if(i>0)
                {
                    char before = s.charAt(i - 1);
                    if (!(before == '+' || before == '-' || before == 'x' || before == '÷' || before == '^' || before == '(' || before == '%' || before == '√'))
                        return 1;
                }
                if(i<(s.length()-1))
                {
                    char after = s.charAt(i+1);
                    if(after>='0' && after<='9' || after=='-' || after=='√' || after=='(');
                    else
                        return 1;
                }
                else
                    return 1;
            }
        }
        // Removing √ leaves its operand in place, so "3+√4" reaches check_minus as "3+4".
        s = s.replace("√","");
        System.out.println(s);
        return 0;
    }

    /**
     * Tells binary minus from unary minus: a '-' after a digit or ')' is kept as an operator, and
     * any other is marked and deleted as a sign. Every '-' must be followed by something it can
     * act on. Example: "3x-2" becomes "3x2", "5--2" becomes "5-2", and "4-" fails.
     */
    int check_minus()
    {
        StringBuilder marked = new StringBuilder(s);

        for(int i=0;i<marked.length();i++)
        {
            char c = marked.charAt(i);
            if(c=='-')
            {
                if(i>0)
                {
                    char before = marked.charAt(i - 1);
                    // Because earlier marks stay in marked, a '-' after a removed sign also counts
                    // as unary, so "(--2)" becomes "(2)".
                    if ((before >= '0' && before <= '9') || (before == ')'));
                    else
                        marked.setCharAt(i,'m');
                }
                if(i<(marked.length()-1))
                {
                    char after = marked.charAt(i+1);
                    if(after>='0' && after<='9' || after=='-' || after=='√' || after=='(');
                    else
                        return 1;

                    // A leading '-' skips the i>0 test above, so it is marked here once its next
                    // character has been checked.
                    if(i==0)
                            marked.setCharAt(i,'m');
                }
                else
                    return 1;
            }
        }

        s = marked.toString();
        s = s.replace("m","");

        return 0;
    }

    /**
     * A '!' must follow a digit, ')' or another '!', so "5!!" and "(3)!" pass, while a leading "!"
     * or "+!" fails.
     */
    int check_factorial()
    {

        for(int i=0;i<s.length();i++)
        {
            char c = s.charAt(i);
            if(c=='!')
            {
                if(i>0)
                {
                    char before = s.charAt(i - 1);
                    if ((before >= '0' && before <= '9') || (before == ')') || (before=='!'));
                    else
                        return 1;
                }
                else
                    return 1;
            }
        }

        s = s.replace("!","");

        return 0;
    }


    /**
     * top tracks how many '(' are still open; any '(' left open at the end fails.
     */
    int check_brackets()
    {
        int top=-1;
        char [] stack = new char [300];

        for(int i=0;i<s.length();i++)
        {
            if(s.charAt(i)=='(')
            {
                top++;
                stack[top]='(';
            }

            else if(s.charAt(i)==')')
            {
                // A ')' with nothing open fails even when the totals match, as in ")(".
                if(top<0)
                    return 1;
                else
                    top--;
            }
        }

        if(top==-1)
            return 0;

        return 1;
    }

    /**
     * Reads the reduced text token by token; each state lists the tokens that may come next.
     */
    int expression() // 1 - beginning   2 - number   3 - operator   4 - left   5 - right
    {
        int state=1;

        for(int i=0;i<s.length();i++)
        {
              char c = s.charAt(i);

              switch (state) //initial state = 1
              {
                  case 1 :
                      if(c>='0' && c<='9')
                          state=2;

                      else if(c==')')
                          state=5;

                      else if(c=='(')
                          state=4;

                      else {
                          System.out.println(" "+state+" "+c);
                          return 1;
                      }
                      break;


                  // A digit here is rejected, which relies on check_numbers having shrunk every
                  // number to one digit; "2(3)" also fails.
                  case 2 :
                      if(c=='+' || c=='-' || c=='x' || c=='÷' || c=='%' || c=='^')
                          state=3;

                      else if(c==')')
                          state=5;

                      else {
                          System.out.println(" "+state+" "+c);
                          return 1;
                      }
                      break;

                  case 3 :
                      if(c=='(')
                          state=4;

                      else if(c>='0' && c<='9')
                          state=2;

                      else {
                          System.out.println(" "+state+" "+c);
                          return 1;
                      }
                      break;

                  case 4 :
                      if(c=='(')
                          state=4;

                      else if(c>='0' && c<='9')
                          state=2;

                      else {
                          System.out.println(" "+state+" "+c);
                          return 1;
                      }
                      break;

                  // After ')' only an operator or another ')' may follow, so "(2)3" and "(2)(3)"
                  // are rejected.
                  case 5 :
                      if(c=='+' || c=='-' || c=='x' || c=='÷' || c=='%' || c=='^')
                          state=3;

                      else if(c==')')
                          state=5;

                      else
                      {
                          System.out.println(" "+state+" "+c);
                          return 1;
                      }
                      break;
              }
        }
        // The text may end empty, after a number or after ')'. Ending on an operator, as in "1+",
        // or on '(' fails. Example: "(1+2)x3" passes through states 4,2,3,2,5,3,2 and is accepted.
        if((state==1) || (state==5) || (state==2))
            return 0;

        return 1;
    }
}
