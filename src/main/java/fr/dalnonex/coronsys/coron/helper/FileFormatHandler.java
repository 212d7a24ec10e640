package fr.dalnonex.coronsys.coron.helper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.BitSet;
import java.util.List;
import java.util.Vector;

/**
 * Reads the database file into Database, choosing the format by the extension of the file:
 * .rcf (relational context, with names) or .bool (rows of 0/1 values).
 */
public class FileFormatHandler {

	/**
	 * Reads the file named in Database. An unknown extension, a missing or an unreadable file ends
	 * the program.
	 */
	public static void readFile() {
		String file = Database.getDatabaseFileStr();
		String lower = file.toLowerCase();
		boolean rcf = lower.endsWith(".rcf");
		if (!rcf && !lower.endsWith(".bool")) {
			Error.die(302); // unknown file extension
		}
		Vector<String> lines = new Vector<String>();
		try {
			for (String line : Files.readAllLines(Paths.get(file))) {
				// blank lines are skipped in both formats
				if (line.trim().length() > 0) {
					lines.add(line.trim());
				}
			}
		} catch (IOException | RuntimeException e) {
			Error.die(301); // cannot read the database file
		}
		if (rcf) {
			readRcf(lines);
		} else {
			readBool(lines);
		}
	} // readFile()

	/**
	 * .rcf: line 5 holds the object names, line 6 the attribute names (separated by '|'), then one
	 * row of 0/1 values per object, up to the [END Relational Context] line.
	 */
	private static void readRcf(List<String> lines) {
		if (lines.size() < 6) {
			Error.die(301);
		}
		Vector<String> objNames = splitNames(lines.get(4));
		Vector<String> attrNames = splitNames(lines.get(5));
		Database.setData(readRows(lines.subList(6, lines.size())), attrNames, objNames);
	} // readRcf()

	/**
	 * .bool: one row of 0/1 values per object; attributes and objects are named by their numbers,
	 * counted from 1.
	 */
	private static void readBool(List<String> lines) {
		Vector<BitSet> objects = readRows(lines);
		int attributes = 0;
		for (String line : lines) {
			attributes = Math.max(attributes, line.split("\\s+").length);
		}
		Database.setData(objects, numbers(attributes), numbers(objects.size()));
	} // readBool()

	/** One BitSet per row of 0/1 values, up to a line that begins with '['. */
	private static Vector<BitSet> readRows(List<String> lines) {
		Vector<BitSet> objects = new Vector<BitSet>();
		for (String line : lines) {
			if (line.startsWith("[")) {
				break;
			}
			String[] values = line.split("\\s+");
			BitSet object = new BitSet();
			for (int i = 0; i < values.length; i++) {
				if (values[i].equals("1")) {
					object.set(i);
				}
			}
			objects.add(object);
		}
		return objects;
	} // readRows()

	private static Vector<String> splitNames(String line) {
		Vector<String> names = new Vector<String>();
		for (String name : line.split("\\|")) {
			names.add(name.trim());
		}
		return names;
	} // splitNames()

	private static Vector<String> numbers(int n) {
		Vector<String> names = new Vector<String>();
		for (int i = 1; i <= n; i++) {
			names.add(String.valueOf(i));
		}
		return names;
	} // numbers()

}
