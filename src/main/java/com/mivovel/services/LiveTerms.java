/*
 * Reads repeated Term elements into an insertion-ordered map from term_from to term_to, and puts
 * the whole map into a Parcel as one Serializable object.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

import org.simpleframework.xml.ElementMap;

public class LiveTerms implements Parcelable {

    /**
     * Each Term entry carries both its key and its value as attributes, and inline places the
     * entries directly under the parent. A repeated term_from replaces the earlier value but keeps
     * that key's first position.
     */
    @ElementMap(name="Term", attribute = true, inline = true, key = "term_from", value = "term_to", entry = "Term")
    private LinkedHashMap<String, String> liveTerms;

    public LinkedHashMap<String, String> getLiveTerms() {
        return liveTerms;
    }

    public void setLiveTerms(LinkedHashMap<String, String> liveTerms) {
        this.liveTerms = liveTerms;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(liveTerms);

    }

    public LiveTerms() {
    }

    protected LiveTerms(Parcel in) {
        // The cast assumes that writeToParcel stored this map type. The field has no initializer,
        // so it is null unless it was parsed or set.
        liveTerms = (LinkedHashMap<String, String>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveTerms> CREATOR = new Creator<LiveTerms>() {
        @Override
        public LiveTerms createFromParcel(Parcel in) {
            return new LiveTerms(in);
        }

        @Override
        public LiveTerms[] newArray(int size) {
            return new LiveTerms[size];
        }
    };
}
