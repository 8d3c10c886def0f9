/*
 * Command-line driver that checks each argument as a calculator expression, or as a number in base
 * N when the arguments begin with -base N, and prints valid or the error text.
 */
package com.dorvotro.mohammed.scientificcalculator.eproware;

/**
 * Does a caller's part for each argument: puts it in s, checks it with validate(), or with
 * validate_base(N) when the first two arguments are "-base N", and prints the verdict.
 */
public class ValidationExample {

    public static void main(String[] args)
    {
        int first = 0, base = 0;
        if(args.length >= 2 && args[0].equals("-base"))
        {
            // A non-numeric N makes parseInt throw NumberFormatException, which ends the run
            // before any argument is checked.
            base = Integer.parseInt(args[1]);
            first = 2;
        }
        for(int i=first;i<args.length;i++)
        {
            Validation v = new Validation();
            v.s = args[i];
            int result = (first == 2) ? v.validate_base(base) : v.validate();
            System.out.println(args[i] + ": " + (result == 0 ? "valid" : v.error));
        }
    }
}
