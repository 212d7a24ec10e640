package fr.dalnonex.coronsys.tools.vizeq.helper;

/**
 * Extends Coron's constant class, so its constants are reachable through this class alongside the
 * VizEq ones. ErrorReporter switches on the error codes below.
 */
public class C extends fr.dalnonex.coronsys.coron.helper.C
{
    /** The version number. */
    public static final String VERSION = "0.2.0";

    public static final int HASH_STEP = 100;



    // X_ stands for 'extra'
    // ---------------------
    public static final int X_VIZEQ_NULL = 2;
    public static final int X_VIZEQ_ABS_NULL = 3;







    // ---------------------
    // ALGORITHMS
    // ---------------------
    public static final int ALG_DEFAULT                         = 467; // corresponding to AlgoZart








    // ==========================================================================================================
    // ERROR CODES
    // ==========================================================================================================
    // 1) it means there are not enough arguments in command line
    public static final int ERR_NOT_ENOUGH_ARGS =                     2001;
    // 2) it means there are too many arguments in command line
    public static final int ERR_TOO_MANY_ARGS =                       2002;
    // 3) the selected algorithm is not supported for this task
    public static final int ERR_ALG_NOT_SUPPORTED =                   2003;
    // error: if you want XML output, then suppress any other things on stdout
    public static final int ERR_SUPPRESS_STDOUT =                     2004;






    // X stands for 'extra'
    // ********************************************************
    // -uc: show attribute names in uppercase
    public static final int X_ATTR_NAMES_UPPERCASE =                  2051;
    // -notrans: don't show the transitive connections among equivalence classes
    public static final int X_SHOW_NO_TRANSITIVE_CONNECTIONS =        2052;
    // show the figure with direction from bottom to top (default, top to bottom)
    public static final int X_SHOW_BOTTOM_TO_TOP =                    2053;



    // verbosity
    // ---------
    public static final int V_FUNCTION =                              2151;


} // C
