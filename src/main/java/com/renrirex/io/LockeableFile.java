/*
 * Guards a file with a sibling marker named after its path plus ".lock", created atomically by
 * File.createNewFile. The object whose call created the marker records that in an ownership flag.
 * unlockFile deletes the marker only for that owner, and isLock, renameTo and canWrite read both
 * the marker and the flag.
 */
package com.renrirex.io;

import com.renrirex.core.VDebug;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class LockeableFile extends FileEx {

	 public LockeableFile(String fName) {
		super(fName);
	 }

	 /**
	  * Succeeds only when this call creates the marker; a marker that already exists, or an I/O
	  * error, gives false and leaves ownership unchanged.
	  */
	 public boolean lockFile(){
		boolean result = false;
		File lock = new FileEx(getPath()+ ".lock");
		try {
			if (lock.createNewFile()){
				result = true;
				setFileOwner(true);				
			}
			else{
				VDebug.println("LockeableFile.lockFile : le fichier est deja verrouille");
			}
		}
		catch(IOException ex) {
			VDebug.err("LockeableFile.lockFile : erreur d'E/S");
			result = false;
		} 
		if(isFileOwner())
			VDebug.println("LockeableFile.lockFile : l'objet est deja le proprietaire");
		return result;
	 }
	
	 public boolean unlockFile(){
		boolean result = isFileOwner();
		if(result){
			File lock = new FileEx(getPath()+ ".lock");
			lock.delete();
			setFileOwner(false);
		}
		
		return result;
	}	

	
	/**
	 * Probes by trying to create the marker. If that succeeds no lock existed, so the marker is
	 * deleted again and false is returned. An I/O error counts as locked.
	 */
	public boolean isLock(){
		boolean result = false;
		File lock = new FileEx(getPath()+ ".lock");
		try {
			result = !lock.createNewFile();
		}
		catch(IOException ex) {
			VDebug.err("LockeableFile.isLock : erreur d'E/S");
			result = true;
		}
		if(!result)
			lock.delete();
		return result;
	}
	
	protected boolean isFileOwner() {
		return m_FileOwner;
	}

	public FileWriter makeFileWriter() throws java.io.IOException{
		return new FileWriter(this);
	}

	public FileReader makeFileReader() throws java.io.IOException{
		return new FileReader(this);
	}

    /**
     * For the owner, the lock is released, the file renamed, and the lock taken again from
     * getPath() of this object.
     */
    public boolean renameTo(File dest) {
        boolean result = false;
        if(isLock()) {
        	if(isFileOwner()) {
                VDebug.warn("LockeableFile.renameTo:Attention le fichier est renomme");
        		unlockFile();
                result = super.renameTo(dest);
                lockFile();
            }
            else {
                VDebug.warn("LockeableFile.renameTo:Attention le fichier ne peut etre renomme");
                result = false;
            }
        }
        else {
            result = super.renameTo(dest);
        }
        return result;
    }


	/**
	 * A lock held by another object makes the file unwritable here even when the file system
	 * allows writing.
	 */
	public boolean canWrite() {
		boolean result = super.canWrite();
		if(result && isLock()) {
			if(!isFileOwner())
				result = false;
		}
		return result;
	}
	

	protected void setFileOwner(boolean fileOwner) {
		m_FileOwner = fileOwner;
	}
	
	
	
	private boolean m_FileOwner = false;
}
