package com.raldelix.miclaro.entities.faq;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the frequently asked questions request: the questions, and the images of the two
 * answers a user can give on whether an answer helped.
 */
public class Faqs {

    @SerializedName("faqs")
    private List<Faq> faqs;

    @SerializedName("positiveQualificationImageUrl")
    private String positiveQualificationImageUrl;

    @SerializedName("negativeQualificationImageUrl")
    private String negativeQualificationImageUrl;

    /**
     * Parses a stored or received answer.
     */
    public static Faqs fromJson(String json) {
        return new Gson().fromJson(json, Faqs.class);
    }

    /**
     * Never null; a missing list reads as empty.
     */
    public List<Faq> getFaqs() { return this.faqs != null ? this.faqs : new ArrayList<>(); }

    public String getPositiveQualificationImageUrl() { return this.positiveQualificationImageUrl; }

    public String getNegativeQualificationImageUrl() { return this.negativeQualificationImageUrl; }
}
