package fr.dalnonex.coronsys.tools.vizeq.helper;

import fr.dalnonex.coronsys.coron.helper.Database;
import fr.dalnonex.coronsys.coron.helper.DemoCoron;
import fr.dalnonex.coronsys.coron.helper.Global;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Parses the VizEq command line and puts the results into the Database and Global settings.
 * processArguments ends the program on help, version, update and every error.
 */
public class Arguments
{
    private String databaseFile;

    private int minSupp;
    private Double minSuppPercent;


    private BitSet verbosity;
    private BitSet extra;
    private BitSet algorithms;





    // constructor
    public Arguments()
    {
        // Local settings.
        // --------------
        databaseFile = new String();
        // The integer support defaults to 1. minSuppPercent stays null unless min_supp ends with
        // '%'.
        minSupp = 1;

        // Global settings.
        // ---------------
        verbosity = new BitSet();
        extra = new BitSet();

        algorithms = new BitSet();

    } // Arguments()



    /**
     * Help and version are checked before anything else, so they win over any other argument.
     * Switches are parsed and removed before the positional count is checked, e.g. "db.rcf -uc 2"
     * leaves ["db.rcf", "2"].
     */
    public void processArguments(String[] args)
    {
        // fill in 'argList' with the received 'args'
        Vector<String> argList = new Vector<>();

        for (String arg : args)
            argList.add(arg);


        // do we have arguments?
        // ----------------------
        // - there is nothing or some help, then show general help information
        if ( argList.size()==0 || argList.contains("--help") )
        {
            StringBuilder help = new StringBuilder();
            help.append("Coron VizEq 0.2.0, (c) copyright Jane Doe, 2007--2010 (jane.doe@mail.example)\n");
            help.append("\n");
            help.append("Usage: ./toolXX_vizEq.sh  [switches]  <database>  <min_supp>  [-alg:<alg>]\n");
            help.append("Switches:\n");
            help.append("   --help                          help information (you can see this now)\n");
            help.append("                                   can be used _alone_\n");
            help.append("   --version, -V                   version information\n");
            help.append("                                   can be used _alone_\n");
            help.append("\n");
            help.append("Other options:\n");
            help.append("   -stat                           stop after printing statistics at the beginning\n");
            help.append("   -uc                             show attribute names in uppercase\n");
            help.append("   -notrans                        don't show transitive connections among equivalence classes\n");
            help.append("   -bt                             show figure from bottom to top (default: top to bottom)\n");
            help.append("                                   can be used in the case of .bool and .rcf files\n");
            help.append("\n");
            help.append("Algorithms available:\n");
            help.append("   Zart                            default\n");
            help.append("   Eclat-Z                         \n");
            help.append("\n");
            help.append("   database                        database file\n");
            help.append("   min_supp                        minimum support, a) integer or b) double followed by '%'\n");
            help.append("                                      example: 2 or 20% or 1.75%\n");
            help.append("   alg                             the algorithm to use for itemset extraction\n");
            System.out.println(help);
            // Help and version both exit with status -1; only --update exits with 0.
            System.exit(-1); // exit from the program
        }

        // - it is just version or c.r. information
        if (argList.contains("--version") || argList.contains("-V"))
        {
            System.out.println("VizEq 0.2.0");
            System.exit(-1); // exit from the program
        }


        // - checking whether you have the newest version of the programming
        if (argList.contains("--update"))
        {
            // No other argument is processed when --update is present.
            CheckUpdate updater = new CheckUpdate();
            updater.start();
            System.exit(0); // end of program
        }


        // - currently not used option, but do not let it could void anything in other functions...
        int in = argList.indexOf("-del");
        // Only the first "-del" is dropped here. A second one reaches parseOption and is rejected
        // as an unknown option.
        if (in != -1)
            argList.remove(in);


        // look for switches (they begin with a '-')
        // --------------------------------------
        Vector<String> switches = new Vector<>();
        String s;
        for (Enumeration<String> e = argList.elements() ; e.hasMoreElements(); )
        {
            s = e.nextElement();
            // Every argument starting with '-' counts as a switch. A negative min_supp such as
            // "-5" is therefore parsed as an option and rejected, not taken as the second
            // argument.
            if (s.startsWith("-"))
            {
                parseOption(s.substring(1)); // parse into Global class
                switches.add(s); // collect them (because later, we want to keep other args/params)
            }
        }
        // keep other args, i.e. delete all but keep order
        argList.removeAll(switches);


        // 1st param: database
        // 2nd param: minsupp
        // -------------------------------------------
        // check params
        if (argList.size() < 2)
        {
            // exitWithError does not return, so past this check exactly two positional arguments
            // remain.
            ErrorReporter.exitWithError(C.ERR_NOT_ENOUGH_ARGS);
        }
        else if (argList.size() > 2)
        {
            ErrorReporter.exitWithError(C.ERR_TOO_MANY_ARGS);
        }
        // get params
        databaseFile = argList.get(0);
        try
        {
            // get minsupp (it could be an integer 20 or double value followed by a '%' (10% for instance)
            String str = argList.get(1);
            // "20%" gives 20.0, and a comma separator is accepted: "1,75%" gives 1.75. minSupp
            // keeps its default of 1 in this case.
            if ( str.endsWith("%") ) // is double number
            {
                // remove the '%'
                str = str.substring(0, str.length()-1);
                // store as a double number
                minSuppPercent = Double.valueOf(str.replace(',', '.'));
            }
            else // is integer
            {
                // Zero or negative integers are raised to 1. Values like "abc" or "2.5" throw and
                // end with code 152.
                minSupp = Integer.valueOf(str);
                if (minSupp <= 0)
                    minSupp = 1;
            }
        }
        catch (NumberFormatException e)
        {
            ErrorReporter.exitWithError(152); // incorrect min_supp
        }


        // fill in the properties of the 'Database' class
        // ----------------------------------------------
        Database.setDatabaseFileStr(databaseFile);
        // minSuppPercent is null here when an integer support was given.
        Database.setMinSupp(minSupp);
        Database.setMinSuppPercent(minSuppPercent);


        // fill in the properties of the 'Global' class
        // --------------------------------------------
        Global.setVerbosity(verbosity);
        Global.setExtra(extra);



        // extra flag that is always set for VizEq
        // ----------------------------------------
        extra.set(251);



        // -------------------------------------------------
        // prepare algorithm(s) to be used and also do some checkings
        // -------------------------------------------------
        if (algorithms.cardinality() > 1)
        {
            // Repeating the same -alg sets the same bit and passes; only different algorithms
            // trigger this.
            System.err.println("Error: choose just ONE algorithm please.");
            System.exit(-1);
        }
        // set algorithm (use Zart by default)
        if ( algorithms.cardinality()==0 )
        {
            // ALG_DEFAULT is 467, the same bit that -alg:zart sets.
            algorithms.set(C.ALG_DEFAULT);
        }

        // fill in the 'Global' class with the chosen algorithm
        int alg = algorithms.nextSetBit(0);
        // After the checks above exactly one bit is set, so nextSetBit(0) yields the chosen
        // algorithm.
        Global.setAlgorithm(alg);

        // do some checking (according to others)
        DemoCoron.checkAlg(alg);


    } // processArguments(String)



    // it parses one option from a command line
    private void parseOption(String option)
    {
        // Values of -of/-out keep their case and inner '-' or '_'. Every other switch is
        // lowercased with all '-' and '_' removed, so "-Alg:Eclat_Z" becomes "alg:eclatz". The
        // prefix test is case-sensitive, so "OF:" is lowercased.
        boolean lowercase = true;

        // switches that can contain uppercase letters
        if (option.startsWith("of:") || option.startsWith("of=") ||
            option.startsWith("out:") || option.startsWith("out="))
            lowercase = false;

        if (lowercase)
            option = option.toLowerCase().replaceAll("-","").replaceAll("_","");


        // change the first ':' to '='
        option = option.replaceFirst(":", "=");


        // Only the first ':' becomes '=', so "v:t" and "v=t" are handled alike, and later ':' in
        // the value are kept.
        int idx = option.indexOf("=");
        // Switches without a value only set bits in 'extra'.
        if (idx == -1) // Some of the switches have NO value.
        {
            // --------------------------------------------------------
            if (option.equals("stat"))
            {
                extra.set(C.X_STAT); // stop after printing statistics
            }
            // --------------------------------------------------------
            else if (option.equals("uc"))
            {
                extra.set(C.X_ATTR_NAMES_UPPERCASE);
            }
            // --------------------------------------------------------
            else if (option.equals("notrans"))
            {
                extra.set(C.X_SHOW_NO_TRANSITIVE_CONNECTIONS);
            }
            // --------------------------------------------------------
            else if (option.equals("bt"))
            {
                extra.set(C.X_SHOW_BOTTOM_TO_TOP);
            }
            // --------------------------------------------------------
            else  // unknown option, kick the programmer :)
            {
                System.err.println("Error: unknown option: -" + option);
                ErrorReporter.exitWithError(151); // unknown option
            }
        }

        else // Some of the switches HAVE values.
        {
            // don't let to be separated by spaces...
            String[] switchValue = option.split("=", 2); // NOTE: the second optional argument (2) denotes
                                                         //       the maximum number of pieces into which the
                                                         //       string can be split
            // if not 2 args, this gives error...
            if (switchValue.length != 2 || switchValue[0].length() <= 0 || switchValue[1].length() <= 0)
                ErrorReporter.exitWithError(156); // wrong switch format

            // v = verbosity
            // -------------------------------------------------------------------------------
            option = switchValue[1];
            // Past the format check, the name and value are both non-empty; "-v:" ends with code
            // 156. The split limit keeps further '=' in the value: "v=a=b" gives name "v" and
            // value "a=b".
            if (switchValue[0].equals("v"))
            {
                if (option.equals("t") || option.equals("time") || option.equals("runtime"))
                {
                    verbosity.set(203); // runtime
                }
                else if (option.equals("m") || option.equals("mem") || option.equals("memory"))
                {
                    verbosity.set(201); // memory
                }
                else if (option.equals("f") || option.equals("fun") || option.equals("func") ||
                                               option.equals("function") || option.equals("functions"))
                {
                    verbosity.set(C.V_FUNCTION);
                }
                else // error
                {
                    System.err.println("Error: unknown option in -v: " + option);
                    ErrorReporter.exitWithError(151); // unknown option
                }
            }
            // vc = composite verbosity; must not contain spaces...
            // -------------------------------------------------------------------------------
            else if (switchValue[0].equals("vc"))
            {
                // Each character is one flag, e.g. "-vc:tmf" sets runtime, memory and function.
                // Both 't' and 'r' mean runtime, and the first unknown character ends the program.
                int length = option.length();
                char ch;
                int i;
                for (i=0 ; i<length ; i++)
                {
                    ch = option.charAt(i);
                    if (ch == 't' || ch == 'r')
                        verbosity.set(203); // runtime
                    else if (ch == 'm')
                        verbosity.set(201); // memory
                    else if (ch == 'f')
                        verbosity.set(C.V_FUNCTION);
                    else // error
                    {
                        System.err.println("Error: unknown option in -vc: " + ch);
                        ErrorReporter.exitWithError(151); // unknown option
                    }
                }
            }
            // alg = algorithm
            // -------------------------------------------------------------------------------
            else if (switchValue[0].equals("alg"))
            {
                // Names are compared after lowercasing and removing '-', so "Eclat-Z" matches
                // "eclatz".
                if (option.equals("zart"))
                {
                    algorithms.set(C.ALG_ZART2); // Zart
                }
                else if (option.equals("eclatz"))
                {
                    algorithms.set(C.ALG_ECLATZ); // Eclat-Z
                }
                else
                {
                    System.err.println("Error: you want to use an unknown algorithm.");
                    System.err.println("       Currently available algorithms: Zart, Eclat-Z");
                    System.exit(-1);
                }
            }
            // -------------------------------------------------------------------------------
            else // error
            {
                System.err.println("Error: unknown option: -" + switchValue[0]);
                ErrorReporter.exitWithError(151); // unknown option
            }
        }

    } // parseOption(String)



    /**
     * Returns the field itself, so changes made by the caller affect this object.
     */
    public BitSet getAlgorithms()
    {
        return algorithms;
    } // getAlgorithms()

    public void setAlgorithms(BitSet algorithms)
    {
        this.algorithms = algorithms;
    } // setAlgorithms(BitSet)


} // Arguments
