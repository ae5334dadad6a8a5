/*
 * Gson target for a JSON response whose "data" member holds a single Article, exposed through a
 * getter and setter.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

public final class ArticleResponse {

    @SerializedName("data")
    public Article article;

    public final Article getArticle(){
        return article;
    }
    public final void setArticle(Article article){
        this.article =article;
    }
}
