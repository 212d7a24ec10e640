package fr.dalnonex.coronsys.tools.vizeq.helper;

/**
 * This class only prints the error message that belongs to
 * its specified error type and terminates the program.
 */
final class ErrorReporter
{
    /**
     * Prints the message for the code to stderr and always exits with status -1. Callers rely on
     * it never returning, for example when checking the argument count.
     */
    public static void exitWithError(int error)
    {
        // print error information
        switch (error)
        {
            // unknown option: the message has already been printed by the caller
            case 151:
                break;

            // incorrect min_supp
            case 152:
                System.err.println("Error: the second argument (min_supp) should be an integer or a double value followed by '%'!");
                System.err.println("       example: 2 or 20% or 1.75%");
                break;

            // wrong switch format
            case 156:
                System.err.println("Error: wrong switch format (its correct form is like -v:f for instance)!");
                break;

            case C.ERR_NOT_ENOUGH_ARGS:
                System.err.println("Error:  not enough arguments at the end!");
                System.err.println("Needed: <database>  <min_supp>");
                break;

            case C.ERR_TOO_MANY_ARGS:
                System.err.println("Error: too many arguments at the end (needed: <database> <min_supp>)!");
                break;

            case C.ERR_ALG_NOT_SUPPORTED:
                System.err.println("Error: this algorithm is not supported for this task!");
                break;

            case C.ERR_SUPPRESS_STDOUT:
                System.err.println("Error: if you want XML output, then suppress any other things on stdout.");
                System.err.println("       tip: use the -null option to hide other output");
                break;

            // Unlisted codes still end the program, after a notice showing the code.
            default:
                System.err.println(">>> Error: the value (" + error + ") is not treated in " +
                                   "leco/helper/Error.java! <<<");
                break;

        } // switch

        System.exit(-1);

    } // exitWithError(int)

} // ErrorReporter
