/*
 * Gson target for a JSON response whose "data" member holds a list of Article; the field stays
 * null when "data" is absent.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ArticlesResponse {

    @SerializedName("data")
    public List<Article> articleList;

    public final List<Article> getArticleList() {
        return articleList;
    }
    public final void setArticleList(List<Article> articleList){
        this.articleList =articleList;
    }
}
