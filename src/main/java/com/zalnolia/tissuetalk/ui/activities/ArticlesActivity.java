/*
 * Hosts the article screens in the shared fragment container. On first creation it shows an
 * article list built from the launch extras. When the list reports a selection, a single-article
 * fragment replaces it and is put on the back stack. The chosen article goes through the
 * activity-scoped ContentViewModel, not through fragment arguments.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.Article;
import com.zalnolia.tissuetalk.ui.fragments.ArticleFragment;
import com.zalnolia.tissuetalk.ui.fragments.ArticleListFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;
import com.zalnolia.tissuetalk.utilities.Constants;

public final class ArticlesActivity extends BaseActivity implements ArticleListFragment.Callbacks {
    /**
     * Only instance of the nested class, whose constructor is private; it exists to reach
     * newIntent.
     */
    public static final Companion Companion = new Companion();

    @Override
    public void onItemSelected(Article article) {
        // ViewModelProvider(this) scopes the model to this activity, so any fragment that asks the
        // activity's provider for ContentViewModel gets this instance and the article set here.
        ContentViewModel contentModel = new ViewModelProvider(this).get(ContentViewModel.class);
        contentModel.setContent(article);
        Bundle args = new Bundle();
        args.putInt("intent_content_type", Constants.TYPE_CONTENT_SELECT);
        ArticleFragment articleFragment = ArticleFragment.Companion.newInstance(args);
        // The back-stack entry lets BaseActivity's back callback pop back to the list instead of
        // finishing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, articleFragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();
        boolean isFirstCreate = savedInstanceState == null;
        // After recreation the fragment manager restores the list itself, so adding it again would
        // stack a second copy.
        if (isFirstCreate) {
            Bundle extras = getIntent().getExtras();
            // A launch without extras gets an empty Bundle, so the list fragment is never handed
            // null.
            ArticleListFragment articleListFragment =
                    ArticleListFragment.Companion.newInstance(extras != null ? extras : new Bundle());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, articleListFragment)
                    .commit();
        }
    }

    public static final class Companion {
        private Companion() {}

        public static Intent newIntent(Context context) {
            return new Intent(context, ArticlesActivity.class);
        }
    }
}
