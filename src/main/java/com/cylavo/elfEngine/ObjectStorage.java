package com.cylavo.elfEngine;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

/**
 * Static utility for saving and loading objects.
 * <p>
 * The class contains static methods for saving and loading objects into the
 * file system.
 */
public class ObjectStorage {
    
    /**
     * Returns null when the file is missing, unreadable or holds an unknown class; callers cannot
     * tell these cases from a stored null.
     */
    public static Object loadObject(String filename) {
	Object loadedObject = null;
        
        FileInputStream fis = null;
	try {
	    fis = new FileInputStream(filename);
	} catch (FileNotFoundException e) {
	    e.printStackTrace();
	}
        
        // Only reached if opening succeeded; the open failure was already printed.
        if (fis != null) {
	    ObjectInputStream ois = null;
	    try {
		ois = new ObjectInputStream(fis);
	    } catch (StreamCorruptedException e) {
		e.printStackTrace();
		return null;
	    } catch (IOException e) {
		e.printStackTrace();
		return null;
	    }
            
	    // on a failed read the stream is left open and null is returned
	    try {
		loadedObject = ois.readObject();
	    } catch (OptionalDataException e) {
		e.printStackTrace();
		return null;
	    } catch (ClassNotFoundException e) {
		e.printStackTrace();
		return null;
	    } catch (IOException e) {
		e.printStackTrace();
		return null;
	    }
            
	    // Reached only after a successful read; the early returns above leave the stream open.
	    try {
		ois.close();
	    } catch (IOException e) {
		e.printStackTrace();
	    }

	}
        
        return loadedObject;
    }
    
    /**
     * Failures are printed and swallowed, so callers get no signal that the save did not happen.
     */
    public static void saveObject(String filename, Object obj) {
        FileOutputStream fos = null;
	try {
	    fos = new FileOutputStream(filename);
	} catch (FileNotFoundException e) {
	    e.printStackTrace();
	}
	if (fos != null) {
            ObjectOutputStream oos;
            try {
                oos = new ObjectOutputStream(fos);
                oos.writeObject(obj);
		oos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
