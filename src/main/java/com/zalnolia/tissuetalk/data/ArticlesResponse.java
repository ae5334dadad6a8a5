package com.zalnolia.tissuetalk.data;

import g9.c_2;

import java.util.List;

/**
 * Holds the Article list; null, not empty, when never assigned.
 */
public final class ArticlesResponse {

    @c_2("data")
    public List<Article> articleList;

    public final List<Article> getArticleList() {
        return articleList;
    }
    public final void setArticleList(List<Article> articleList){
        this.articleList =articleList;
    }
}
