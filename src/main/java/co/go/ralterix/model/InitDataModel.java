/*
 * Mutable holder for a chunk, a key and a JWS data string. The two-argument constructor sets only
 * chunk and key, leaving jwsData null until setJwsData is called; the empty constructor leaves all
 * three null.
 */
package co.go.ralterix.model;

public class InitDataModel {

    private String chunk;
    private String key;
    private String jwsData;

    public InitDataModel() {
    }

    public InitDataModel(String chunk, String key) {
        this.chunk = chunk;
        this.key = key;
    }

    public String getChunk() {
        return chunk;
    }

    public void setChunk(String chunk) {
        this.chunk = chunk;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getJwsData() {
        return jwsData;
    }

    public void setJwsData(String jwsData) {
        this.jwsData = jwsData;
    }
}
