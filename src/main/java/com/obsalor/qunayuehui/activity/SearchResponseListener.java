/*
 * Replaces SearchActivity's results with a fresh reply parsed by Gson through
 * SearchArticleListTypeToken. Old results are cleared first, and then either the new articles are
 * shown or a no-results message takes the list's place. A parse failure is shown the same way as
 * an empty result.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

class SearchResponseListener implements Response.Listener
{
  final SearchActivity activity;

  SearchResponseListener(SearchActivity activity)
  {
    this.activity = activity;
  }

  public void handleSearchResponse(String response)
  {
    try
    {
      List articles = new Gson().fromJson(response, new SearchArticleListTypeToken(this).getType());
      this.activity.articles.removeAll(this.activity.articles);
      if (articles.isEmpty())
      {
        this.activity.errorView.setText("没有搜索结果");
        this.activity.errorView.setVisibility(View.VISIBLE);
        this.activity.resultList.setVisibility(View.GONE);
      }
      else
      {
        this.activity.articles.addAll(articles);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.errorView.setVisibility(View.GONE);
        this.activity.resultList.setVisibility(View.VISIBLE);
      }
    }
    catch (Exception e)
    {
      // This also covers an empty reply, for which Gson returns null and isEmpty throws. If
      // parsing threw, the old articles were never cleared, but the list view is hidden.
      this.activity.errorView.setText("没有搜索结果");
      this.activity.errorView.setVisibility(View.VISIBLE);
      this.activity.resultList.setVisibility(View.GONE);
    }
    // Runs after both the success and failure paths, so the spinner and refresh always end
    // whatever the outcome.
    this.activity.progressBar.setVisibility(View.GONE);
    this.activity.stopRefresh();
  }

  public void onResponse(Object response)
  {
    handleSearchResponse((String)response);
  }
}
