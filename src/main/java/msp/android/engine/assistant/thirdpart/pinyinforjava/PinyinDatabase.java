/*
 * Holds one parsed XML document of the pinyin mapping, loaded from the application's assets
 * through the core application's resource loader, so MSPCoreApplication must already exist. The
 * holder class builds the single instance on the first getInstance() call, and its constructor
 * parses the file once. Any caught load or parse error leaves the document null for every later
 * caller.
 */
package msp.android.engine.assistant.thirdpart.pinyinforjava;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import com.hp.hpl.sparta.Document;
import com.hp.hpl.sparta.ParseException;
import com.hp.hpl.sparta.Parser;

import msp.android.engine.core.MSPCoreApplication;

class PinyinDatabase {

    private Document document;

    private void setDocument(Document document) {
        this.document = document;
    }

    Document getDocument() {
        return document;
    }

    private PinyinDatabase() {
        loadDatabase();
    }

    private void loadDatabase()  {
        InputStream in = null;
        try {
           // The stream is assigned inside the call so that the finally block can close it even
           // when parsing throws.
           setDocument(Parser.parse("", in = 
        		   MSPCoreApplication.getInstance().getResourceLoader()
        		   .getAssetsFileInputStream("MspResources/PinyinForJavaDB/"+
        		   "pinyindb/pinyin_mapping.xml")));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    static PinyinDatabase getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        static final PinyinDatabase INSTANCE = new PinyinDatabase();
    }
}
