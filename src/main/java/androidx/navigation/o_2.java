/*
 * Static helpers used across the app: string and URL builders over StringBuilder, Gson JSON
 * conversion, small HashMap builders, and user id lookup through UserData. It also reports API
 * errors through AppUtils and wraps a few Android, protobuf, Firebase encoder and Dagger calls.
 * The class keeps no state, and no method depends on another being called first. Each one works
 * only on its arguments and the singletons it reaches.
 */
package androidx.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.SingletonComponentImpl;
import com.raldelix.miclaro.SingletonModuleProvider;
import com.raldelix.miclaro.adapters.adapteritem.TipsVersionItem;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.gson.Gson;
import com.google.protobuf.CodedOutputStream;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.KotlinNothingValueException;

import kotlinx.coroutines.flow.FlowKt;

import org.xml.sax.Attributes;

public abstract class o_2 {
    /**
     * The logged text is title combined with the response's error message by
     * AppUtils.formatMessage. A response whose getMessageError() is null throws
     * NullPointerException here and in isErrorMessageEmpty.
     */
    public static void reportApiError(ApiResponse response, String title, int code, String message) {
        AppUtils.reportError(code, message, AppUtils.formatMessage(title, response.getMessageError().getMessage()));
    }

    /**
     * TextUtils.isEmpty is true for both null and "" messages.
     */
    public static boolean isErrorMessageEmpty(ApiResponse response) {
        return TextUtils.isEmpty(response.getMessageError().getMessage());
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * Appends to and keeps the caller's builder, so calling it twice on one builder repeats the
     * placeholder path.
     */
    public static String buildIdPlaceholderUrl(StringBuilder stringBuilder, String suffix) {
        stringBuilder.append(ApiEndpoints.getIdPlaceholderPath());
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    /**
     * computeUInt32SizeNoTag gives the varint byte count of number read as unsigned. For example,
     * 300 needs 2 bytes, so (300, 1, 2, 3) returns 8. Any negative number counts as 5 bytes.
     */
    public static int sumWithUInt32Size(int number, int sizeResult1, int sizeFromCustomNonember, int sizeResult2) {
        return CodedOutputStream.computeUInt32SizeNoTag(number) + sizeResult1 + sizeFromCustomNonember + sizeResult2;
    }

    /**
     * String.valueOf turns a null extra into "null", so addStringLength(10, null) returns 14.
     */
    public static int addStringLength(int baseLength, String extra) {
        return baseLength + String.valueOf(extra).length();
    }

    /**
     * Returns the ordinal of androidsvg's SVGAttr value for the attribute's local name. Reordering that enum
     * changes the result.
     */
    public static int svgAttrOrdinal(Attributes attrs, int index) {
        return ((Enum<?>) com.raldelix.miclaro.utilities.LibraryLambdas.runIn("com.caverock.androidsvg.SVGParser$SVGAttr", null, "fromString", attrs.getLocalName(index))).ordinal();
    }

    /**
     * The first ViewGroup is used only for its context. parent and viewType are the inflate parent
     * and the attach-to-root flag.
     */
    public static View inflate(ViewGroup context, int layoutResource, ViewGroup parent, boolean viewType) {
        return LayoutInflater.from(context.getContext()).inflate(layoutResource, parent, viewType);
    }

    /**
     * The binder must be read before recycle(), and the parcel must not be used by the caller
     * afterwards.
     */
    public static IObjectWrapper readObjectWrapperAndRecycle(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * The tag is attached to the field as an AtProtobuf property before the descriptor is built.
     */
    public static FieldDescriptor buildWithProtobufTag(int tag, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }

    /**
     * DoubleCheck makes the returned provider create its value once and return that same value
     * afterwards.
     */
    public static dagger.internal.Provider cachedProvider(SingletonComponentImpl singletonCImpl, int viewModelCImpl) {
        return dagger.internal.DoubleCheck.provider(new SingletonModuleProvider(singletonCImpl, viewModelCImpl));
    }

    /**
     * A new Gson is created per call. A null or empty str yields null, as Gson does for empty
     * input.
     */
    public static <T> T fromJson(Class<T> cls, String str) {
        return new Gson().fromJson(str, cls);
    }

    /**
     * capacity only presizes the builder. concatNumber(16, 7, "id") returns "id7".
     */
    public static String concatNumber(int capacity, int number, String base) {
        return new StringBuilder(capacity).append(base).append(number).toString();
    }

    public static String concatTwo(int capacity, String str1, String str2) {
        return new StringBuilder(capacity).append(str1).append(str2).toString();
    }

    public static String concatFour(int capacity, String str1, String str2, String str3, String str4) {
        return new StringBuilder(capacity).append(str1).append(str2).append(str3).append(str4).toString();
    }

    /**
     * Chains through getCustomer(), so a null customer throws NullPointerException. getUserId does the
     * same with a Context.
     */
    public static String getActivityUserId(Activity activity) {
        return UserData.getInstance(activity).getCustomer().getUserId();
    }

    public static String getUserId(Context context) {
        return UserData.getInstance(context).getCustomer().getUserId();
    }

    /**
     * Appends to the caller's builder and returns the whole builder text, not just the added part.
     */
    public static String appendRecyclerViewLabel(RecyclerView recyclerView, StringBuilder base) {
        // RecyclerView keeps exceptionLabel to its own package; the same label from its public getters.
        base.append(" " + recyclerView.toString() + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return base.toString();
    }

    /**
     * Unlike the other concat helpers, the capacity comes third here. Argument order must follow
     * this signature.
     */
    public static String concatThree(String str1, String str2, int capacity, String str3) {
        return new StringBuilder(capacity).append(str1).append(str2).append(str3).toString();
    }

    /**
     * str1 seeds the builder, so a null str1 throws NullPointerException. The later nulls are
     * appended as "null". builderOfFive behaves the same way.
     */
    public static String concatFive(String str1, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str1).append(str2).append(str3).append(str4).append(str5).toString();
    }

    /**
     * Like buildIdPlaceholderUrl, this mutates the builder passed in.
     */
    public static String buildCustomersUrl(StringBuilder base, String suffix) {
        base.append(ApiEndpoints.getCustomersUrl());
        base.append(suffix);
        return base.toString();
    }

    public static String toJson(HashMap map) {
        return new Gson().toJson(map);
    }

    /** Same as {@link #toJson(HashMap)}, for a map declared as any Map. */
    public static String toJson(java.util.Map map) {
        return new Gson().toJson(map);
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static StringBuilder builderOfFour(int capacity, String str1, String str2, String str3, String str4) {
        return new StringBuilder(capacity).append(str1).append(str2).append(str3).append(str4);
    }

    public static StringBuilder builderOfFive(String str1, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str1).append(str2).append(str3).append(str4).append(str5);
    }

    /**
     * tips is stored inside the new item and the item is added to list. The fresh empty ArrayList
     * returned lets the caller start collecting the next group without touching the stored one.
     */
    public static <T> ArrayList<T> addTipsVersion(float versionNumber, ArrayList<T> tips, ArrayList list) {
        list.add(new TipsVersionItem(versionNumber, tips));
        return new ArrayList();
    }

    /**
     * Each call returns a new map. In the two-pair overload, equal keys leave only value2.
     */
    public static HashMap<String, Object> hashMapOf(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static HashMap hashMapOf(String key1, String value1, String key2, String value2) {
        HashMap map = new HashMap();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /**
     * FlowKt.noImpl() throws before the return, so the exception object is never reached in
     * practice.
     */
    public static KotlinNothingValueException flowNoImpl() {
        FlowKt.noImpl();
        return new KotlinNothingValueException();
    }

    /**
     * Both ints are boxed into the map. If key1 equals key2, int2 replaces int1.
     */
    public static void putTwoInts(int int1, HashMap map, String key1, int int2, String key2) {
        map.put(key1, int1);
        map.put(key2, int2);
    }

    /**
     * An unknown stringResId makes getString throw Resources.NotFoundException, and nothing is
     * put.
     */
    public static void putStringResource(Context context, int stringResId, HashMap map, String key) {
        map.put(key, context.getResources().getString(stringResId));
    }
}
