/*
 * Reads and checks the two launch arguments of InquiriesActivity, an int inquiryId and a non-null
 * String inquiryName, from a Bundle and keeps them in a map keyed by the argument names.
 * fromBundle is the only shown way the map gets filled, and it either stores both keys or throws
 * IllegalArgumentException, so the getters, equals, hashCode and toString can read both values.
 */
package com.raldelix.miclaro.controller.inquiry;

import android.os.Bundle;

import java.util.HashMap;

public final class InquiriesActivityArgs {

    private final HashMap arguments = new HashMap();

    public static InquiriesActivityArgs fromBundle(Bundle bundle) {

        InquiriesActivityArgs result = new InquiriesActivityArgs();
        // Makes the bundle resolve any classes it unparcels with the app's own class loader.
        bundle.setClassLoader(InquiriesActivityArgs.class.getClassLoader());
        // inquiryId has no default, so a bundle without the key is rejected before inquiryName is
        // looked at.
        if (bundle.containsKey("inquiryId"))
            result.arguments.put("inquiryId", bundle.getInt("inquiryId"));
        else
            throw new IllegalArgumentException("Required argument \"inquiryId\" is missing and does not have an android:defaultValue");

        if (bundle.containsKey("inquiryName")) {
            String inquiryName = bundle.getString("inquiryName");
            if (inquiryName == null)
                throw new IllegalArgumentException("Argument \"inquiryName\" is marked as non-null but was passed a null value.");

            result.arguments.put("inquiryName", inquiryName);
        }
        else
            throw new IllegalArgumentException("Required argument \"inquiryName\" is missing and does not have an android:defaultValue");

        return result;
    }

    public int getInquiryId() {

        return (Integer)this.arguments.get("inquiryId");
    }

    public String getInquiryName() {

        return (String)this.arguments.get("inquiryName");
    }

    @Override
    public boolean equals(Object object) {

        if (this == object)
            return true;

        if (object == null || getClass() != object.getClass())
            return false;

        InquiriesActivityArgs that = (InquiriesActivityArgs)object;
        // Two instances are equal only when both hold the same keys, the same id and equal names,
        // where two null names count as equal.
        if (this.arguments.containsKey("inquiryId") != that.arguments.containsKey("inquiryId") || this.getInquiryId() != that.getInquiryId())
            return false;

        if (this.arguments.containsKey("inquiryName") != that.arguments.containsKey("inquiryName"))
            return false;

        return this.getInquiryName() == null ? that.getInquiryName() == null : this.getInquiryName().equals(that.getInquiryName());
    }

    @Override
    public int hashCode() {

        // Seeds with 31 plus the id, then folds in the name hash; for example id 5 and a null name
        // give (31 + 5) * 31 + 0 = 1116.
        int result = 31 + this.getInquiryId();
        result = 31 * result + (this.getInquiryName() != null ? this.getInquiryName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {

        return "InquiriesActivityArgs{" + "inquiryId=" + this.getInquiryId() + ", inquiryName=" + this.getInquiryName() + '}';
    }
}
