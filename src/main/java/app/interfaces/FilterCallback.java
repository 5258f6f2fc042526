/*
 * Each listing comes as a pair: a Response method with the portal's parsed answer, and a Failed
 * method with an error text.
 */
package app.interfaces;

import com.zalravik.extratvbox.model.callback.StalkerGetAllChannelsCallback;
import com.zalravik.extratvbox.model.callback.StalkerGetGenresCallback;
import com.zalravik.extratvbox.model.callback.StalkerGetSeriesCategoriesCallback;
import com.zalravik.extratvbox.model.callback.StalkerGetVODByCatCallback;
import com.zalravik.extratvbox.model.callback.StalkerGetVodCategoriesCallback;

/**
 * Hears the portal's category and listing answers, by which the screens filter their content.
 */
public interface FilterCallback {
    void getGenresResponse(StalkerGetGenresCallback body);

    void getGenresFailed(String body);

    void getSeriesCategoriesResponse(StalkerGetSeriesCategoriesCallback body);

    void getSeriesCategoriesFailed(String msg);

    void getVodCategoriesResponse(StalkerGetVodCategoriesCallback body);

    void getVodCategoriesFailed(String body);

    void getAllChannelsResponse(StalkerGetAllChannelsCallback body);

    void getAllChannelsFailed(String body);

    /**
     * Answers a listing of VOD items within one category, as opposed to the category lists above.
     */
    void getVodByCategoryResponse(StalkerGetVODByCatCallback body);

    void getVodByCategoryFailed(String body);
}
