/*
 * Static helpers for local file work: creating files and directories, appending text lines,
 * reading a whole file into a FileStoredVariableList, copying, deleting and splitting
 * Windows-style paths. File operations report their outcome through the int codes below or a
 * boolean, and readValueFromFile through the success flag of its result. Any IOException they
 * catch is printed as a stack trace rather than thrown. Both write methods append, so repeated
 * calls grow the file. Each written line ends in \r\n, and readValueFromFile returns the lines
 * without their endings.
 */
package msp.javacore.engine.fileoperator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public final class FileOperator {
	private static final String FILE_NAME = "FileOperator.java";
	private static final boolean DEBUG = false;
	
	public static final int FILE_CREATE_SUCCESS = 1000;
	public static final int FILE_CREATE_FAILED = 1001;
	public static final int FILE_ALREADY_EXISTS = 1002;
	public static final int DIRECTORY_CREATE_SUCCESS = 1003;
	public static final int DIRECTORY_CREATE_FAILED = 1004;
	public static final int DIRECTORY_ALREADY_EXISTS = 1005;
	public static final int DELETE_FILE_SUCCESS = 1006;
	public static final int DELETE_FILE_FAILED = 1007;
	public static final int DELETE_FILE_NOT_EXISTS = 1008;
	public static final int DELETE_FILE_IS_DIRECTORY = 1009;
	public static final int SINGLE_FILE_COPY_SUCCESS = 1010;
	public static final int SINGLE_FILE_COPY_FAILED = 1011;
	
	// creat file
	public static int creatFile(String filePath){
		// createNewFile creates the file only when no file of that name exists, so an existing
		// file is left untouched and reported as FILE_ALREADY_EXISTS. A missing parent directory
		// raises IOException, which yields FILE_CREATE_FAILED.
		File target = new File(filePath);
		try{
			if(target.createNewFile()){
				return FILE_CREATE_SUCCESS;
			}else{
				return FILE_ALREADY_EXISTS;
			}
		}catch(IOException e){
			e.printStackTrace();
			return FILE_CREATE_FAILED;
		}
	}
	

	// write infomation to file 
	public static boolean writeInfoToFile(BaseVariableInfo info, String filePath){
		if(info == null || filePath == null){
			return false;
		}
		
		FileWriter fw = null;
		BufferedWriter bw = null;
		
		try {
			// Append mode adds the lines after any existing content and creates the file if it is
			// absent. Each string from toValueList becomes one line ending in \r\n, so a
			// three-item list adds three lines that readValueFromFile later returns as three
			// elements.
			fw = new FileWriter(filePath, true);
			bw = new BufferedWriter(fw);
			
			ArrayList<String> valList = info.toValueList();
			
			for(String valItem : valList){
				bw.write(valItem);
				bw.write("\r\n");
			}
			
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}finally{
			try {
				// Flushing before closing pushes the buffered lines to disk; closing the
				// BufferedWriter also closes fw beneath it.
				if(bw != null){
					bw.flush();
					bw.close();
				}
				if(fw != null){
					fw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Appends str followed by \r\n, creating the file when it is absent, and returns false if
	 * opening or writing throws IOException.
	 */
	public static boolean writeStringToFile(String str, String filePath){
		FileWriter fw = null;
		BufferedWriter bw = null;
		
		boolean ret = true;
		
		try {
			fw = new FileWriter(filePath, true);
			bw = new BufferedWriter(fw);
			
			bw.write(str);
			bw.write("\r\n");
		} catch (IOException e) {
			e.printStackTrace();
			ret = false;
		}finally{
			try {
				if(bw != null){
					bw.flush();
					bw.close();
				}
				
				if(fw != null){
					fw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
	}	
	
	
	
	// read the file Path and return a little object	
	/************begin****************/
	
	// if the ret.isSuccess() == false; 
	// it means fail to open the file 
	public static FileStoredVariableList readValueFromFile(String filePath){
		// The list starts with success false, so each early return below reports failure with no
		// lines.
		FileStoredVariableList ret = new FileStoredVariableList();
		
        File input = new File(filePath);
        BufferedReader br = null;
        // A path that does not exist fails at once; a path that exists but cannot be opened, such
        // as a directory, is caught as FileNotFoundException.
        if((filePath != null) && (input.exists())){
        	try {
            	br =  new BufferedReader(new FileReader(input));
            } catch (FileNotFoundException e) {
            	ret.setSuccess(false);
            	e.printStackTrace();
            	return ret;
            }
        	
        }else{
        	ret.setSuccess(false);
        	return ret;
        }
                
        String line = null;
        
        try {
        	// Each line is added without its terminator, so a file holding "a\r\nb\r\n" yields the
        	// two elements a and b.
        	while((line = br.readLine()) != null){
        		ret.add(line.toString());
            }
        	
        	ret.setSuccess(true);
        } catch (IOException e) {
        	// After a read error the lines read so far stay in the list, but success is false.
        	ret.setSuccess(false);
        	e.printStackTrace();
        }finally{
        	try {
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
		
        return ret;
	}
	/************end*****************/
	

	// create directory
	public static int creatDirectory(File fullPath){
		// Failure is the default result, returned for a null path or when mkdirs creates nothing.
		int result = DIRECTORY_CREATE_FAILED;
		if(fullPath != null){
			if(!fullPath.exists()){
				// mkdirs also creates every missing parent, so a/b/c succeeds when only a exists.
				File dir = new File(fullPath.getPath());
				
				if(dir.mkdirs()){
					result = DIRECTORY_CREATE_SUCCESS; 
				}
			}else{
				// Any existing path, even a plain file, is reported as DIRECTORY_ALREADY_EXISTS.
				result = DIRECTORY_ALREADY_EXISTS;
			}
		}
		
		return result;
	}
	
	
	// Copy file from sourse file to the target file
	/*************begin*****************/
	
	public static int singleFileCopy(File oldFile, File newFile){
		// Success is assumed, then downgraded to SINGLE_FILE_COPY_FAILED by any check below or by
		// any IOException.
		int result = SINGLE_FILE_COPY_SUCCESS;
		FileInputStream in = null;
        FileOutputStream out = null;
        
        boolean directoryNotExists = false;
        
        if((oldFile == null) || (newFile == null)){
        	return SINGLE_FILE_COPY_FAILED;
        }
        
        try {
            in = new FileInputStream(oldFile);
            // FileOutputStream creates or truncates newFile, so an existing target is overwritten;
            // a missing target directory makes it throw FileNotFoundException, which is an
            // IOException.
            out = new FileOutputStream(newFile);
            
            int byteRead = -1;
            // Data moves in 4096-byte chunks, so a 10000-byte file takes reads of 4096, 4096 and
            // 1808 bytes.
            byte[] data = new byte[4096];
            
            while ((byteRead = in.read(data)) != -1) {

            	// The parent directory is checked again before each chunk, and if it has
            	// disappeared the copy stops and is reported as failed.
            	if (!newFile.getAbsoluteFile().getParentFile().exists()){  // target directory not exists
            		directoryNotExists = true;
            		break;
            	}else{
            		out.write(data, 0, byteRead);
            	}
            }
            
            if(directoryNotExists){
            	result = SINGLE_FILE_COPY_FAILED;
            }else if(newFile.length() != oldFile.length()){
            	result = SINGLE_FILE_COPY_FAILED;
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            result = SINGLE_FILE_COPY_FAILED;
        }finally{
        	try {
				if(out != null){
					out.flush();
					out.close();
				}
				
				if(in != null){
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				// An error while closing also marks the copy as failed.
				result = SINGLE_FILE_COPY_FAILED;
			}
        }
        
        return result;
	}
	
	/*************end*********************/

	// delete single file 
	/*************begin*********************/
	
	public static int singleFileDelete(File target){
		if((target != null) && (!target.exists())){
		}
		
		// A directory is never deleted and returns DELETE_FILE_IS_DIRECTORY. Otherwise the result
		// of File.delete chooses success or failure, so a missing file yields DELETE_FILE_FAILED.
		return (!target.isDirectory()) ? ((target.delete())? DELETE_FILE_SUCCESS: DELETE_FILE_FAILED) : (DELETE_FILE_IS_DIRECTORY);
	}
	
	/*************end***********************/
	
	public static String getFileNameFromAbsolutePath(String absolutePath){
		String[] path = absolutePath.split("\\\\");
		
		return path[path.length-1];
	}
	
	/**
	 * if a absolutePath is "D:\\Codes\\msp\\javacore\\src\\java\\msp\\javacore\\old_src\\engine\\common\\FileOperator.java",
	 * this function return "D"
	 */
	public static String getDriveLetterFromAbsolutePath(String absolutePath){
		// Returns the text before the first :\, or the whole path if it has none.
		String[] temp = absolutePath.split(":\\\\"); // Tips: if one is x: and you use you don't use the character \\ to express \, then in this case x:'\'abc  the \a will express the character a instead of \a
		
		return temp[0];
	}
}
