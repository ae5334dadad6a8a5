package com.zalnolia.tissuetalk.data;

import g9.c_2;

/**
 * Holds one Article; stays null until something assigns it.
 */
public final class ArticleResponse {

    @c_2("data")
    public Article article;

    public final Article getArticle(){
        return article;
    }
    public final void setArticle(Article article){
        this.article =article;
    }
}
