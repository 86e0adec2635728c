/*
 * Carries one experiment assignment: its experiment, setting and leaf ids plus a map of feature
 * values keyed by name. EXPERIMENT_PREF is a shared key constant. Feature is a separate typed
 * holder for a single feed value.
 */
package co.go.ralterix.version2.feed.model;

import java.util.HashMap;

/**
 * A model class for experiment.
 */
public class Experiment {

    public static final String EXPERIMENT_PREF= "experiment_pref";
    private HashMap<String,Object> features;
    private String experiment_id;
    private String setting_id;
    /**
     * Defaults to an empty string, unlike the other ids, which start as null.
     */
    private String leaf_id="";

    /**
     * The accessor names are singular while the field is features; the getter returns the stored
     * map itself.
     */
    public HashMap<String,Object> getFeature() {
        return features;
    }

    public void setFeature(HashMap<String,Object> feature) {
        this.features = feature;
    }

    public String getExperiment_id() {
        return experiment_id;
    }

    public void setExperiment_id(String experiment_id) {
        this.experiment_id= experiment_id;
    }

    public String getLeaf_id() {
        return leaf_id;
    }

    public void setLeaf_id(String leaf_id) {
        this.leaf_id = leaf_id;
    }

    public String getSetting_id() {
        return setting_id;
    }

    public void setSetting_id(String setting_id) {
        this.setting_id= setting_id;
    }

    public class Feature{
        private String feed;

        public String getFeed() {
            return feed;
        }

        public void setFeed(String feed) {
            this.feed= feed;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [feed = "+this.feed+"]";
        }
    }
}
