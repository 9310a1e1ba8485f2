/*
 * Fixed set of named romanization systems. Each constant's name is used by the XPath conversion as
 * an element name in the pinyin mapping document, so it has to match those tags exactly.
 */
package msp.android.engine.assistant.thirdpart.pinyinforjava;

class Romanization {

    static final Romanization HANYU = new Romanization("Hanyu");
    static final Romanization WADE = new Romanization("Wade");
    static final Romanization MPSII = new Romanization("MPSII");
    static final Romanization YALE = new Romanization("Yale");
    static final Romanization TONGYONG = new Romanization("Tongyong");
    static final Romanization GWOYEU = new Romanization("Gwoyeu");

    protected String name;

    protected Romanization(String name) {
        setName(name);
    }

    String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name;
    }
}
