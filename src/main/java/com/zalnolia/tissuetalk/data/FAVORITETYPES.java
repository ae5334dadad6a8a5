/*
 * Six constants, one for each kind of favorite item.
 */
package com.zalnolia.tissuetalk.data;

public enum FAVORITETYPES {
    TOPIC,
    DIRECTORY,
    COURSE,
    SUMMIT,
    ACTIONLIST,
    PODCAST
}
