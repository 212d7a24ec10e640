/*
 * Parses the leco2jena command line and stores the result in shared static settings. It handles
 * help and version requests, accepts name switches, and reads exactly two positional values: the
 * database file and the minimum support. The results go into Database, Global and LecoGlobal, and
 * the algorithm and order method are checked. processArguments must run before any code reads
 * those settings.
 */
package fr.dalnonex.coronsys.tools.leco2jena.helper;

import fr.dalnonex.coronsys.coron.helper.C;
import fr.dalnonex.coronsys.coron.helper.Database;
import fr.dalnonex.coronsys.coron.helper.DemoCoron;
import fr.dalnonex.coronsys.coron.helper.Global;
import fr.dalnonex.coronsys.leco.helper.DemoLeco;
import fr.dalnonex.coronsys.leco.helper.LecoGlobal;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

public class Arguments {

	private int algorithm = C.ALG_CLOSE_BY_ONE;
	private String databaseFile;
	private BitSet extra = new BitSet();
	private int orderMethod = LecoGlobal.ORDER_COVER;
	private int minSupp = 1;
	/**
	 * Stays null unless min_supp ends with '%'; minSupp then keeps its default of 1.
	 */
	private Double minSuppPercent = null;
	
	/**
	 * Processes and checks command arguments.
	 * @param args String[]
	 */
	public void processArguments(String[] args) {

		// convert arguments to Vector, to make manipulation simpler
		Vector argList = new Vector();
		for (int i = 0; i < args.length; i ++) {
			argList.add(args[i]);
		}
		
		// check for 'help'
		if ((argList.size() == 0) || (argList.contains("--help"))) {
			printUsage();
			System.exit(0);
		}
		
		// check for 'version'
		if ((argList.contains("--version")) || (argList.contains("-V"))) {
			System.out.println("Leco2jena 0.0.2.5");
			System.exit(0);
		}

		
		// process arguments
		
		Vector argsToDelete = new Vector();
		Enumeration enumArg = argList.elements();

		// Switches are collected and removed after the loop, so the Vector is not changed while
		// its enumeration runs.
		while (enumArg.hasMoreElements()) {
			String arg = (String) enumArg.nextElement();
			// handle switches
			if (arg.startsWith("-")) {
				String option = arg.substring(1);

				// handle parameters
				if (option.indexOf(":") != -1) {
					System.err.println("Leco2Jena: error: unknown option: -" + option);
					System.exit(-1);
				} else {
					// All dashes and underscores are stripped after lowercasing, e.g. "--Letter"
					// gives option "-Letter", which becomes "_letter" and then "letter". A lone
					// "-" yields an empty option and is rejected as unknown.
					option = option.toLowerCase().replaceAll("-", "_").replaceAll("_", "");
					if (option.equals("names") || option.equals("name") || option.equals("letter") || option.equals("letters") || option.equals("text")) {
						extra.set(261);
					} else {
						// The message shows the normalized option, not the text as typed.
						System.err.println("Error: unknown option: -" + option);
						System.exit(-1);
					}
				}

				argsToDelete.add(arg);
			}
		}
		//delete option 'switches'
		argList.removeAll(argsToDelete);

		// normally, all switches have been deleted also
		if (argList.size() != 2) {
			System.err.println("Leco2Jena: parameter error!");
			printUsage();
			System.exit(-1);
		}

		// read database file
		databaseFile = (String) argList.get(0);
		// read min_supp OR min_supp%
		try {
			String minsuppText = (String) argList.get(1);
			// For example, "1,75%" becomes "1,75", which is parsed as 1.75 once the comma is
			// turned into a dot; "20%" gives 20.0.
			if (minsuppText.endsWith("%")) {
				String number = minsuppText.substring(0, minsuppText.length()-1);
				minSuppPercent = Double.valueOf(number.replace(',', '.'));
			} else {
				// A non-numeric value such as "abc" throws NumberFormatException and ends in
				// Error.die(152); a value such as "0" or "-3" is raised to 1.
				minSupp = Integer.valueOf(minsuppText).intValue();
				// check if saved min_supp is correct
				if (minSupp <= 0) {
					minSupp = 1;
				}
			}
		} catch (NumberFormatException e) {
			fr.dalnonex.coronsys.coron.helper.Error.die(152);
		}
		
		
		// Both support forms are passed on; with a percentage, minSupp is still 1.
		Database.setDatabaseFileStr(databaseFile);
		Database.setMinSupp(minSupp);
		Database.setMinSuppPercent(minSuppPercent);
		
		// set the algorithm in Global
		Global.setAlgorithm(algorithm);

		// check if the class to the given algorithm is available
		DemoCoron.checkAlg(algorithm);
		
		LecoGlobal.setOrderMethod(orderMethod);
		DemoLeco.checkMethod(orderMethod);
		
		// These bits are set on every run, in addition to any set by a switch.
		extra.set(256);
		extra.set(C.X_NULL);
		extra.set(254);
		extra.set(3);
		
		//set "extra"
		Global.setExtra(extra);
	}


	/**
	 * Prints short usage information.
	 */
	private static void printUsage() {
		// The usage text goes to standard output, even when it follows a parameter error.
		StringBuilder r = new StringBuilder();
		r.append("Coron Leco2Jena 0.1, (c) copyright Jane Doe, 2008--2009 (jane.doe@mail.example)\n\n");
		r.append("Usage: ./toolXX_leco2jena.sh  [switches]  <database>  <min_supp>  [-names]").append("\n");
		r.append("where:").append("\n");
		r.append("   <database>            database file").append("\n");
		r.append("   <min_supp>            minimum support, integer or double followed by '%'").append("\n");
		r.append("                         example: 2 or 20% or 1.75%").append("\n");
		r.append("\n");
		r.append("Switches:").append("\n");
		r.append("   --help                          help information (you can see this now)").append("\n");
		r.append("                                   can be used _alone_").append("\n");
		r.append("   --version, -V                   version information").append("\n");
		r.append("                                   can be used _alone_").append("\n");
		r.append("\n");
		r.append("Option:").append("\n");
		r.append("   -names                Attribute and object numbers are replaced by their names.").append("\n");
		r.append("                         Only relevant with .rcf input files!").append("\n");
		System.out.println(r);
	}
	
	
}
