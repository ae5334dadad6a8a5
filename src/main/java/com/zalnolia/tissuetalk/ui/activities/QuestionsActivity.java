/*
 * Lists questions and opens one in place. The list fragment is added from the launch extras on
 * first creation, and a selection saves the question in the activity-scoped ContentViewModel, then
 * replaces the list with a QuestionFragment on the back stack.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.Question;
import com.zalnolia.tissuetalk.ui.fragments.QuestionFragment;
import com.zalnolia.tissuetalk.ui.fragments.QuestionListFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;
import com.zalnolia.tissuetalk.utilities.Constants;

public final class QuestionsActivity extends BaseActivity implements QuestionListFragment.Callbacks {
  public static final Companion Companion = new Companion();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setFragmentVisibility();
    if (savedInstanceState == null) {
      Bundle bundle = getIntent().getExtras();
      // Missing extras become an empty bundle.
      if (bundle == null)
        bundle = new Bundle();
      Fragment fragment = QuestionListFragment.Companion.newInstance(bundle);
      getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }
  }

  @Override
  public void onItemSelected(Question question) {
    // Set first, as the question fragment's bundle carries only the content-type flag and it must
    // find the question in this shared view model.
    new ViewModelProvider(this).get(ContentViewModel.class).setContent(question);
    Bundle bundle = new Bundle();
    bundle.putInt("intent_content_type", Constants.TYPE_CONTENT_SELECT);
    Fragment fragment = QuestionFragment.Companion.newInstance(bundle);
    // Back pops this transaction and brings the list back.
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
  }

  public static final class Companion {
    private Companion() {
    }

    public static Intent newIntent(Context context) {
      return new Intent(context, QuestionsActivity.class);
    }
  }
}
