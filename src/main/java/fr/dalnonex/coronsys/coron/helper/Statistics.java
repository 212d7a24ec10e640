package fr.dalnonex.coronsys.coron.helper;

/**
 * Prints statistics about the database and the run.
 */
public class Statistics {

	/**
	 * Prints the file name, the numbers of objects and attributes and min_supp on stdout, unless
	 * extra bit C.X_NULL is set. With extra bit C.X_STAT (-stat) the program then ends.
	 */
	public static void printDatabaseStatistics() {
		if (!Global.getExtra().get(C.X_NULL)) {
			System.out.println("# Database file name:   " + Database.getDatabaseFileStr());
			System.out.println("# Number of objects:    " + Database.getNumberOfObjects());
			System.out.println("# Number of attributes: " + Database.getNumberOfAttributes());
			String minSupp = "# min_supp:             " + Database.getMinSupp();
			if (Database.getMinSuppPercent() != null) {
				minSupp += " (" + Database.getMinSuppPercent() + "%)";
			}
			System.out.println(minSupp);
		}
		if (Global.getExtra().get(C.X_STAT)) {
			System.exit(0);
		}
	} // printDatabaseStatistics()

	/**
	 * Prints the total time on stderr.
	 * @param ms the time in milliseconds
	 */
	public static void printRuntime(long ms) {
		System.err.println("# Total time: " + (ms / 1000.0) + " sec.");
	} // printRuntime()

}
