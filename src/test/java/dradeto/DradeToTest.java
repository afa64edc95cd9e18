/*
 * Tests run DradeTo.main with a given string as standard input and check what it prints or writes.
 * With "c" it appends the first input line to a file, and with "x" it prints the lines of a bzip2
 * file. A missing file prints the exception, and wrong argument counts print nothing.
 */
package dradeto;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.apache.tools.bzip2.CBZip2OutputStream;
import org.junit.Test;

public class DradeToTest {
	
	static String run(String input, String... args) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream oldOut = System.out;
		InputStream oldIn = System.in;
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(out));
		try {
			// The old streams are restored in finally, so later tests get the real console even
			// when main throws.
			DradeTo.main(args);
		} finally {
			System.setOut(oldOut);
			System.setIn(oldIn);
		}
		// Carriage returns are removed so the expected "\n" strings also match where println ends
		// lines with "\r\n".
		return out.toString().replace("\r", "");
	}
	
	@Test
	public void appendsFirstLineOfInput() throws Exception {
		File file = File.createTempFile("notes", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), "old\n".getBytes());
		run("first\nsecond\n", "c", file.getPath());
		// Only "first" is appended, with no newline after it, and "second" is dropped.
		assertEquals("old\nfirst", new String(Files.readAllBytes(file.toPath())));
	}
	
	@Test
	public void printsLinesOfBzip2File() throws Exception {
		File file = File.createTempFile("notes", ".bz2");
		file.deleteOnExit();
		FileOutputStream fout = new FileOutputStream(file);
		// Ant's CBZip2OutputStream does not write the "BZ" magic itself, so the test writes it
		// first.
		fout.write("BZ".getBytes());
		CBZip2OutputStream bz = new CBZip2OutputStream(fout);
		bz.write("one\ntwo\n".getBytes());
		bz.close();
		assertEquals("one\ntwo\n", run("", "x", file.getPath()));
	}
	
	@Test
	public void errorsArePrintedAndWrongArgumentsDoNothing() {
		File missing = new File("target/missing.bz2");
		assertEquals("java.io.FileNotFoundException: " + missing.getPath() + " (No such file or directory)\n",
				run("", "x", missing.getPath()));
		assertEquals("", run("", "x"));
		assertEquals("", run("", "c", "a", "b"));
	}
}
