/*
 * Binds and releases the letter text view of CommitmentLetterActivity: bind looks up the required
 * view by id and casts it into the field, and unbind clears that field back to null.
 */
package com.dorlenia.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class CommitmentLetterActivity$$ViewBinder<T extends CommitmentLetterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_letter_text, "field 'tv_letter_text'");
    target.tv_letter_text = finder.castView(view, R.id.tv_letter_text, "field 'tv_letter_text'");
  }

  @Override
  public void unbind(T target) {
    target.tv_letter_text = null;
  }
}
