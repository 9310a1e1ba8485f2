/*
 * Reads text and images from the app's assets. The one shared instance loads every named string
 * from MspResources/values/strings.xml into a map when it is built. Bitmaps and drawables are
 * decoded on demand from MspResources/drawables/, and after each decode the result is passed to at
 * most one bitmap listener and one drawable listener. UILifeStyleController sets these listeners
 * so that it can track what was loaded and free it later.
 */
package msp.android.engine.core.controllers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ResourceLoader {

    private static final String FILE_NAME = "ResourceLoader.java";
    private static final boolean DEBUG = false;

    private static final String STRINGS_PATH = "MspResources/values/strings.xml";
    private static final String DRAWABLES_PATH = "MspResources/drawables/";


    /**
     * Built lazily by getInstance and kept for the life of the process, along with the Context it
     * was given first.
     */
    private static ResourceLoader instance = null;

    private Context context = null;
    /**
     * Maps the name attribute of each string element to its text; the map is filled once, in the
     * constructor.
     */
    private HashMap<String, String> stringList = new HashMap<String, String>();

    private OnBitmapLoadListener bitmapLoadListener = null;
    private OnDrawableLoadListener drawableLoadListener = null;

    private ResourceLoader(Context context) {
        this.context = context;
        loadStrings();
    }

    private void loadStrings() {
        try {
            InputStream is = context.getAssets().open(STRINGS_PATH);
            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(is, "UTF-8");

            int event = pullParser.getEventType();
            String name = null;
            // Walks the pull parser's events until END_DOCUMENT; nextText inside the START_TAG
            // case moves the parser to the element's end tag, so next then goes on from there.
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        name = "";
                        break;
                    case XmlPullParser.START_TAG:
                        // A string element without a name attribute is stored under the last name
                        // seen, or under the empty string if it is the first.
                        if (TAGS.STRING.equals(pullParser.getName())) {
                            int length = pullParser.getAttributeCount();
                            for (int i = 0; i < length; i++) {
                                if (ATTRS.NAME.equals(pullParser.getAttributeName(i))) {
                                    name = pullParser.getAttributeValue(i);
                                }
                            }
                            // For an element such as name="title" with text Hello, this stores the
                            // entry title → Hello; a later element with the same name replaces the
                            // earlier text.
                            String text = pullParser.nextText();
                            stringList.put(name, text);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (TAGS.STRING.equals(pullParser.getName())) {

                        }
                        break;
                }
                event = pullParser.next();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    public String getString(String key) {
        return stringList.get(key);
    }

    /**
     * Only the Context from the first call is stored; the Context passed by any later call is
     * ignored.
     */
    public static ResourceLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceLoader(context);
        }
        return instance;
    }

    /**
     * Returns the live map, not a copy, so changes to it also change what getString returns.
     */
    public HashMap<String, String> getStringList() {
        return stringList;
    }

    private static class TAGS {
        public static final String STRING = "string";
    }

    private static class ATTRS {
        public static final String NAME = "name";
    }

    /**
     * Decodes in ARGB_8888. Given the value icon, it opens MspResources/drawables/icon.png and,
     * only if that open throws, icon.9.png; it returns null when both opens fail.
     */
    private Bitmap decodeBitmap(String value) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        try {
            InputStream is = context.getAssets().open(
                    DRAWABLES_PATH + value + ".png");
            bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();
        } catch (IOException e) {
            try {
                InputStream is = context.getAssets().open(
                        DRAWABLES_PATH + value + ".9.png");
                bitmap = BitmapFactory.decodeStream(is, null, options);
                is.close();
            } catch (IOException x) {
                x.printStackTrace();
            }
        }
        // This may be null even when a file opened, since BitmapFactory returns null for data it
        // cannot decode.
        return bitmap;
    }


    /**
     * Every bitmap decoded here is handed to the bitmap listener, if one is set, before it is
     * returned, including null results.
     */
    public Bitmap getAssetsBitmapWithStream(String value) {
        Bitmap bitmap = decodeBitmap(value);
        if (bitmapLoadListener != null) {
            bitmapLoadListener.onBitmapLoaded(bitmap);
        }
        return bitmap;
    }

    public Drawable getAssetsDrawableWithStream(String value) {
        // This path also triggers the bitmap listener, so one call notifies the bitmap listener
        // first and the drawable listener second.
        Bitmap bitmap = getAssetsBitmapWithStream(value);
        Drawable drawable = null;
        byte[] chunk = bitmap.getNinePatchChunk();
        // A bitmap that carries a valid nine-patch chunk becomes a NinePatchDrawable that can
        // stretch; any other bitmap is wrapped in a plain BitmapDrawable.
        if (NinePatch.isNinePatchChunk(chunk)) {
            NinePatch np = new NinePatch(bitmap, chunk, null);
            drawable = new NinePatchDrawable(context.getResources(), np);
        } else {
            drawable = new BitmapDrawable(bitmap);
        }
        if (drawableLoadListener != null) {
            drawableLoadListener.onDrawableLoaded(drawable);
        }
        return drawable;
    }

    /**
     * Opens any asset path as given, without the drawables prefix or the png suffix; the caller
     * must close the stream.
     */
    public InputStream getAssetsFileInputStream(String filename) throws IOException {
        return context.getAssets().open(filename);
    }

    /**
     * Only one listener is held; setting a new one replaces the one before.
     */
    public void setOnBitmapLoadListener(OnBitmapLoadListener listener) {
        this.bitmapLoadListener = listener;
    }

    public void setOnDrawableLoadListener(OnDrawableLoadListener listener) {
        this.drawableLoadListener = listener;
    }

    /**
     * Clears the listeners only where they are still the given ones, so an owner that set its own
     * later keeps them.
     */
    public void removeLoadListeners(OnBitmapLoadListener bitmapListener, OnDrawableLoadListener drawableListener) {
        if (this.bitmapLoadListener == bitmapListener) {
            this.bitmapLoadListener = null;
        }
        if (this.drawableLoadListener == drawableListener) {
            this.drawableLoadListener = null;
        }
    }

    public static interface OnBitmapLoadListener {
        public void onBitmapLoaded(Bitmap bitmap);
    }

    public static interface OnDrawableLoadListener {
        public void onDrawableLoaded(Drawable drawable);
    }

}
