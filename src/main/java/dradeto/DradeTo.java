/*
 * Command-line tool: with action "c" it appends the first line of standard input to the named
 * file, and with any other action it decompresses the named bzip2 file and prints its text lines.
 * main chooses the path and prints any exception rather than rethrowing it.
 */
package dradeto;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.tools.bzip2.CBZip2InputStream;

public class DradeTo {
	
	public static void main(String[] args) {
		String action;
		String file;
		
		// Any argument count other than exactly two does nothing.
		if (args.length == 2){
			action = args[0];
			file = args[1];
			
			try {
				if (action.equals("c"))
					appendFirstLine(file);
				else
					uncompress(file);
			} 
			catch (Exception ex) {
				System.out.println(ex);
			}
		}
	}
	
	public static void appendFirstLine (String file) throws FileNotFoundException, IOException {
		
		String input = null;
		BufferedReader reader = null;
		BufferedWriter writer = null;
		
		try {
			reader = new BufferedReader(new InputStreamReader(System.in));
			// Append mode keeps existing content, and no line separator is written, so repeated
			// runs join their lines together.
			writer = new BufferedWriter(new FileWriter(file, true));
		 } catch (IOException e) {
			 throw e;
		 }
		
		try {
			  input = reader.readLine();
			  // Empty standard input yields null, so nothing is written.
			  if (input != null)
			  	writer.write(input);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			  writer.close();
		}
	}
	
	public static void uncompress(String file) throws FileNotFoundException, IOException{
		FileInputStream fin = new FileInputStream(new File(file));
	    BufferedInputStream bis = new BufferedInputStream(fin);
	    // skip the two-byte "BZ" signature, which CBZip2InputStream does not read itself
	    fin.read();
	    // Reading through fin works here because bis has not yet buffered anything.
	    fin.read();
	    CBZip2InputStream input;
	    try {
	    	input = new CBZip2InputStream(bis);
	    } catch (IOException e) {
	    	fin.close();
	    	throw e;
	    }
	    
	    try (BufferedReader br = new BufferedReader(new InputStreamReader(input))) {
	    	String line = br.readLine();
	    	while (line != null) {
	    		System.out.println(line);
	    		line = br.readLine();
	    	}
	    	br.close();
	    }
	}
}
