/*
 * Holds one private key-name constant for a document URL.
 */
package com.zalnolia.tissuetalk.data;

public final class DocumentKt {
    private static final String KEY_DOCUMENT_URL = "document_url";
}
