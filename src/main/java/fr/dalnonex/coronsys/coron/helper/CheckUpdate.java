package fr.dalnonex.coronsys.coron.helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the update server for the newest version and says whether this one is current. The tools
 * set the fields in their own subclass.
 */
public class CheckUpdate {

	/** where the newest version number is read */
	protected String versionUrl;
	/** name of the program */
	protected String self;
	/** version of this program */
	protected String currVer;

	/**
	 * Reads the newest version at versionUrl and compares it with currVer. When the server can't
	 * be reached, says so on stderr.
	 */
	public void start() {
		String newest;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(versionUrl).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"))) {
				newest = in.readLine().trim();
			}
		} catch (IOException | RuntimeException e) {
			System.err.println("Error: the version check of " + self + " failed: " + versionUrl + " can't be reached.");
			return;
		}
		if (compareVersions(newest, currVer) > 0) {
			System.out.println("A newer version of " + self + " is available: " + newest + " (this one: " + currVer + ").");
		} else {
			System.out.println("You have the newest version of " + self + " (" + currVer + ").");
		}
	} // start()

	/**
	 * Compares two versions part by part, numerically ("0.10" is newer than "0.9").
	 * @return a negative number, zero or a positive number as a is older, the same or newer than b
	 */
	static int compareVersions(String a, String b) {
		String[] pa = a.split("\\."), pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			int va = (i < pa.length) ? Integer.parseInt(pa[i]) : 0;
			int vb = (i < pb.length) ? Integer.parseInt(pb[i]) : 0;
			if (va != vb) {
				return va - vb;
			}
		}
		return 0;
	} // compareVersions()

}
