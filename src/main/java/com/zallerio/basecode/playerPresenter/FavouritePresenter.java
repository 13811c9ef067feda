/*
 * Declares the one call a favourites presenter offers: loading a user's saved items.
 */
package com.zallerio.basecode.playerPresenter;

public interface FavouritePresenter {
    void getFavoriteData(String userId);
}
