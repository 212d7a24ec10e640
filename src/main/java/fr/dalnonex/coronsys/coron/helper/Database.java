package fr.dalnonex.coronsys.coron.helper;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The database (binary table) being mined, with its settings. The command-line parsers set the file
 * name and min_supp; FileFormatHandler.readFile() fills in the objects and the names.
 */
public class Database {

	/** name of the database file */
	private static String databaseFileStr;
	/** absolute minimum support, used when no percent is given */
	private static int minSupp = 1;
	/** minimum support in percent; null when an absolute one was given */
	private static Double minSuppPercent;

	/** the objects: one BitSet of attributes each, bit i = attribute i */
	private static Vector<BitSet> database = new Vector<BitSet>();
	/** number of attributes */
	private static int numberOfAttributes;
	/** names of the attributes */
	private static Vector<String> attrNames = new Vector<String>();
	/** names of the objects */
	private static Vector<String> objNames = new Vector<String>();

	public static String getDatabaseFileStr() {
		return databaseFileStr;
	} // getDatabaseFileStr()

	public static void setDatabaseFileStr(String databaseFileStr) {
		Database.databaseFileStr = databaseFileStr;
	} // setDatabaseFileStr()

	public static void setMinSupp(int minSupp) {
		Database.minSupp = minSupp;
	} // setMinSupp()

	public static Double getMinSuppPercent() {
		return minSuppPercent;
	} // getMinSuppPercent()

	public static void setMinSuppPercent(Double minSuppPercent) {
		Database.minSuppPercent = minSuppPercent;
	} // setMinSuppPercent()

	/**
	 * Returns the absolute minimum support. A percent is turned into a number of objects, rounded
	 * up, at least 1.
	 * @return int
	 */
	public static int getMinSupp() {
		if (minSuppPercent == null) {
			return minSupp;
		}
		return Math.max(1, (int) Math.ceil(getNumberOfObjects() * minSuppPercent / 100.0));
	} // getMinSupp()

	/**
	 * Stores the content of a database file.
	 * @param objects one BitSet of attributes for each object
	 * @param attributes names of the attributes
	 * @param objectNames names of the objects
	 */
	public static void setData(Vector<BitSet> objects, Vector<String> attributes, Vector<String> objectNames) {
		database = objects;
		numberOfAttributes = attributes.size();
		attrNames = attributes;
		objNames = objectNames;
	} // setData()

	public static Vector<BitSet> getDatabase() {
		return database;
	} // getDatabase()

	public static int getNumberOfObjects() {
		return database.size();
	} // getNumberOfObjects()

	public static int getNumberOfAttributes() {
		return numberOfAttributes;
	} // getNumberOfAttributes()

	public static String getAttrName(int i) {
		return attrNames.get(i);
	} // getAttrName()

	public static String getObjName(int i) {
		return objNames.get(i);
	} // getObjName()

	/**
	 * Names of the attributes of the set, in attribute order: "{a, b}", or "{}".
	 * @param set attributes
	 * @return String
	 */
	public static String toNamesAttr(BitSet set) {
		StringBuilder r = new StringBuilder("{");
		for (int i = set.nextSetBit(0); i >= 0; i = set.nextSetBit(i + 1)) {
			if (r.length() > 1) {
				r.append(", ");
			}
			r.append(getAttrName(i));
		}
		return r.append('}').toString();
	} // toNamesAttr(BitSet)

	/**
	 * Names of the attribute sets, joined by ", ": "{a}, {b, c}".
	 * @param sets attribute sets
	 * @return String
	 */
	public static String toNamesAttr(Vector<BitSet> sets) {
		StringBuilder r = new StringBuilder();
		for (Enumeration<BitSet> e = sets.elements(); e.hasMoreElements();) {
			r.append(toNamesAttr(e.nextElement()));
			if (e.hasMoreElements()) {
				r.append(", ");
			}
		}
		return r.toString();
	} // toNamesAttr(Vector)

}
