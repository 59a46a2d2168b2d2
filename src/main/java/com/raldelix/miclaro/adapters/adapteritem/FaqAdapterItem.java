package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.entities.faq.FaqAnswer;
import com.raldelix.miclaro.types.AdapterItemType;

/**
 * One FAQ list row. Each factory fills only the fields its view type uses and leaves the rest
 * null.
 */
public final class FaqAdapterItem
{
    private String imageUrl;
    private String title;
    private FaqAnswer answer;

    private String positiveQualificationImageUrl;
    private String negativeQualificationImageUrl;

    private AdapterItemType itemViewType;

    /**
     * Header row: image and title are set, while answer and the qualification images stay null.
     */
    public static FaqAdapterItem createHeaderItem(String imageUrl, String title)
    {
        FaqAdapterItem result = new FaqAdapterItem();
        result.itemViewType = AdapterItemType.HEADER_VIEW;
        result.imageUrl = imageUrl;
        result.title = title;
        return result;

    }// end of the createHeaderItem() method


    /**
     * Answer row: imageUrl, title and both qualification URLs stay null.
     */
    public static FaqAdapterItem createAnswerItem(FaqAnswer answer)
    {
        FaqAdapterItem result = new FaqAdapterItem();
        result.itemViewType = AdapterItemType.ROW_VIEW;
        result.answer = answer;
        return result;

    }// end of the createAnswerItem() method


    /**
     * Footer row: carries only the two rating image URLs, with no title or answer.
     */
    public static FaqAdapterItem createFooterItem(String positiveQualificationImageUrl, String negativeQualificationImageUrl)
    {
        FaqAdapterItem result = new FaqAdapterItem();
        result.itemViewType = AdapterItemType.FOOTER_VIEW;
        result.positiveQualificationImageUrl = positiveQualificationImageUrl;
        result.negativeQualificationImageUrl = negativeQualificationImageUrl;
        return result;
    }// end of the createFooterItem() method


    public final FaqAnswer getAnswer()
    {
        return answer;
    }// end of the getAnswer() method

    public final String getImageUrl()
    {
        return imageUrl;
    }// end of the getImageUrl() method


    public final AdapterItemType getItemViewType()
    {
        return itemViewType;
    }// end of the getItemViewType() method


    public final String getNegativeQualificationImageUrl()
    {
        return negativeQualificationImageUrl;
    }// end of the getNegativeQualificationImageUrl() method


    public final String getPositiveQualificationImageUrl()
    {
        return positiveQualificationImageUrl;
    }// end of the getPositiveQualificationImageUrl() method

    public final String getTitle()
    {
        return title;
    }// end of the getTitle() method



}// end of the FaqAdapterItem class
