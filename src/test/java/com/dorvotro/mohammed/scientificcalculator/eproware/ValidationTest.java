/*
 * JUnit 5 tests that fix the verdicts of Validation's two checkers: validate() for calculator
 * expressions and validate_base() for numbers in a given base. Each case sets the public field s,
 * runs a checker, then compares the returned code and the error field. The helpers join the code
 * and the message into one string, so a single assertEquals covers both. Every failing case here
 * expects code 1.
 */
package com.dorvotro.mohammed.scientificcalculator.eproware;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ValidationTest {

    /** Returns "valid" when validate() gives 0, else its result and error. */
    private static String check(String input)
    {
        Validation v = new Validation();
        v.s = input;
        int result = v.validate();
        return result == 0 ? "valid" : result + " " + v.error;
    }

    /**
     * Works like check, but calls validate_base with the given base. The expected messages show
     * that base echoed back in the error text.
     */
    private static String checkBase(String input, int base)
    {
        Validation v = new Validation();
        v.s = input;
        int result = v.validate_base(base);
        return result == 0 ? "valid" : result + " " + v.error;
    }

    @Test
    void validateChecksAnExpression()
    {
        Validation v = new Validation();
        v.s = "2+3x4";
        assertEquals(0, v.validate());
        // The same instance is reused with a new s, so validate() has to give a new verdict
        // instead of the earlier 0.
        v.s = "(2+3";
        assertEquals(1, v.validate());
        assertEquals("Parentheses are not used properly", v.error);
    }

    @Test
    void validateBaseChecksANumberForItsBase()
    {
        Validation v = new Validation();
        v.s = "17";
        assertEquals(0, v.validate_base(8));
        v.s = "18";
        assertEquals(1, v.validate_base(8));
        assertEquals("Math Error : Invalid number for base 8", v.error);
    }

    @Test
    void eAndPiMayNotTouchADigit()
    {
        assertEquals("1 e is wrongly placed", check("2e"));
        assertEquals("1 π is wrongly placed", check("π3"));
        // e after an operator still fails because a digit follows it, while π at the end of 2xπ
        // has nothing after it.
        assertEquals("1 e is wrongly placed", check("2xe3"));
        assertEquals("valid", check("2xπ"));
    }

    @Test
    void functionNamesAreRemovedWithTheirInverseForms()
    {
        assertEquals("valid", check("sin-1(0.5)+cosec(2)xtan-1(1)+log10(100)+ln(e)+log2(8)"));
        assertEquals("1 Invalid expression", check("log2"));
    }

    @Test
    void parenthesesMustCloseWhatIsOpen()
    {
        // The counts match here, but a close comes before any open, so it is still rejected.
        assertEquals("1 Parentheses are not used properly", check(")(2"));
        assertEquals("1 Parentheses are not used properly", check("((2)"));
    }

    @Test
    void numbersTakeOnePointAndADigit()
    {
        assertEquals("1 Invalid number", check("1.2.3"));
        assertEquals("1 Invalid number", check("2+."));
        assertEquals("valid", check(".5+12.25"));
    }

    @Test
    void rootFollowsAnOperatorAndPrecedesAnOperand()
    {
        assertEquals("1 Invalid use of √", check("2√9"));
        assertEquals("1 Invalid use of √", check("√+2"));
        assertEquals("1 Invalid use of √", check("2x√"));
        // √ may be stacked and may come before a unary minus, so √-9 passes the syntax check.
        assertEquals("valid", check("√√(2)x√-9"));
    }

    @Test
    void factorialFollowsAnOperand()
    {
        assertEquals("1 Invalid use of !", check("!3"));
        assertEquals("1 Invalid use of !", check("2x!3"));
        assertEquals("valid", check("(3)!!-2"));
    }

    @Test
    void minusIsBinaryAfterAnOperandAndUnaryElsewhere()
    {
        assertEquals("1 Invalid use of -", check("2-"));
        assertEquals("1 Invalid use of -", check("(-)"));
        // Leading minuses count as unary and may repeat. The minus after (2) is binary.
        assertEquals("valid", check("--5x-(2)-3"));
    }

    @Test
    void operatorsAndOperandsAlternate()
    {
        assertEquals("1 Invalid expression", check("2(3)"));
        assertEquals("1 Invalid expression", check("()"));
        assertEquals("1 Invalid expression", check("2++3"));
        // % is a binary operator, as 3%4 in the valid case shows, so a trailing % has no right
        // operand.
        assertEquals("1 Invalid expression", check("5%"));
        assertEquals("valid", check("2^3%4÷(5-1)"));
    }

    @Test
    void baseNumbersTakeDigitsBelowTheBaseAndOnePoint()
    {
        assertEquals("1 Math Error : Invalid number for base 2", checkBase("2", 2));
        assertEquals("1 Math Error : Invalid number for base 10", checkBase("A", 10));
        assertEquals("valid", checkBase("FF.1", 16));
        // A second point gets a different message from a bad digit, and its text is formatted
        // differently.
        assertEquals("1 Syntax Error:Invalid Number", checkBase("1.0.1", 2));
    }
}
