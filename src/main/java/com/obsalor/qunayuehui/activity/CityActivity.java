/*
 * City picker screen: a list that starts with four section rows (定位, 最近, 热门, 全部) followed by every
 * city from the bundled city database, sorted with the pinyin comparator. Hot cities are a fixed
 * list, and recent cities are the three newest rows of a separate recent-city database. onCreate
 * must build the views, lists and helpers first, then the overlay, and then load all three city
 * lists before initCityAdapter hands them to the list adapter. While the list scrolls, a floating
 * TextView shows the current section or initial letter and hides itself one second after the last
 * scroll event. searchCities fills the list behind the search adapter, and saveRecentCity records
 * a chosen city.
 */
package com.obsalor.qunayuehui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.bean.City;
import com.obsalor.qunayuehui.database.CityDatabaseHelper;
import com.obsalor.qunayuehui.database.RecentCityDbHelper;
import com.obsalor.qunayuehui.support.PinyinUtils;
import com.obsalor.qunayuehui.view.MyLetterListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 城市选择主界面
 */
public class CityActivity extends HeaderBaseActivity implements AbsListView.OnScrollListener {

    ListView cityListView;

    BaseAdapter cityAdapter;

    ListView searchResultListView;

    ArrayList<City> allCities;

    ArrayList<City> hotCities;

    ArrayList<City> searchResults;

    ArrayList<String> recentCities;

    CitySearchAdapter searchAdapter;

    private EditText searchEditText;

    TextView noResultText;

    private RecentCityDbHelper dbHelper;

    TextView overlayText;

    MyLetterListView letterListView;

    HashMap<String, Integer> letterPositions;

    String[] letters;

    String selectedLetter;

    Handler handler;

    int listState = 1;

    private boolean ready;

    /**
     * Posted on handler to hide the overlay; onScroll removes it before reposting, so at most one
     * hide is pending.
     */
    HideOverlayTask dismissOverlayTask;

    // characters compare rules
    Comparator pinyinComparator = new PinyinComparator(this);

    /**
     * Set true in initOverlay; together with scrolling it gates the overlay updates in onScroll.
     */
    private boolean overlayShown;

    private ArrayList<City> cityList;

    @SuppressWarnings("unused")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        setTitleOnly("选择城市");
        initViews();
        listState = 1;
        // cityAdapter has not been assigned yet at this point; the adapter that actually fills the
        // list is set later by initCityAdapter.
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnScrollListener(this);
        // The search adapter is built over searchResults, the same list that searchCities appends
        // to.
        searchAdapter = new CitySearchAdapter(this, this, searchResults);
        searchResultListView.setAdapter(searchAdapter);
        searchResultListView
                .setOnItemClickListener(new CitySearchItemClickListener(this));
        // Must run before any scroll, because onScroll writes to overlayText and onDestroy removes
        // it from the window.
        initOverlay();
        // The four section rows are added before the database cities, so positions 0–3 are always
        // the sections and onScroll relies on that.
        initAllCities();
        initHotCities();
        loadRecentCities();
        // Runs last, after all three lists are filled, so the adapter receives complete data.
        initCityAdapter(allCities, hotCities, recentCities);
    }

    private void initViews() {
        cityListView = (ListView) findViewById(R.id.list_view);
        allCities = new ArrayList<City>();
        hotCities = new ArrayList<City>();
        searchResults = new ArrayList<City>();
        recentCities = new ArrayList<String>();
        searchResultListView = (ListView) findViewById(R.id.search_result);
        searchEditText = (EditText) findViewById(R.id.sh);
        noResultText = (TextView) findViewById(R.id.tv_noresult);
        dbHelper = new RecentCityDbHelper(this);
        searchEditText.addTextChangedListener(new CitySearchWatcher(this));

        letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
        letterListView.setOnTouchingLetterChangedListener(new CityLetterListener(
                this));
        letterPositions = new HashMap<String, Integer>();
        handler = new Handler();
        dismissOverlayTask = new HideOverlayTask(this);
        ready = true;
        cityListView.setOnItemClickListener(new CityListItemClickListener(this));
    }

    // section entries first, then all cities from the database
    private void initAllCities() {
        // The second arguments "0" to "3" are the exact strings that getSectionLabel maps back to
        // these section titles.
        allCities.add(new City("定位", "0"));
        allCities.add(new City("最近", "1"));
        allCities.add(new City("热门", "2"));
        allCities.add(new City("全部", "3"));
        cityList = getCityList();
        allCities.addAll(cityList);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Runs only after a touch scroll or fling has been seen and the overlay has been created.
        if (scrolling && overlayShown) {
            String name = allCities.get(firstVisibleItem).getName();
            String pinyin = allCities.get(firstVisibleItem).getPinyin();
            String display = null;
            // Rows 0–3 are sections, so their name is shown as is; any other row shows the first
            // character of PinyinUtils.toPinyin(pinyin), upper-cased, so a result starting with
            // "b" shows "B".
            if (firstVisibleItem < 4) {
                display = name;
            } else {
                display = PinyinUtils.toPinyin(pinyin).substring(0, 1)
                        .toUpperCase();
            }
            overlayText.setText(display);
            overlayText.setVisibility(View.VISIBLE);
            // Removing and then reposting means the overlay hides 1000 ms after the last scroll
            // callback, not after the first.
            handler.removeCallbacks(dismissOverlayTask);
            handler.postDelayed(dismissOverlayTask, 1000);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only touch scrolling and flinging set the flag; SCROLL_STATE_IDLE leaves it as it was.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            scrolling = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // the letter overlay was added to the window manager in initOverlay
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlayText);
    }

    boolean scrolling = false;

    @SuppressWarnings("unchecked")
    private void initCityAdapter(List<City> citiesList, List<City> hotCities,
                                 List<String> recentCitieList) {
        cityAdapter = new CityListAdapter(this, this, citiesList, hotCities,
                recentCitieList);
        cityListView.setAdapter(cityAdapter);
    }

    private void loadRecentCities() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Newest first by date, at most three rows; column index 1 is read as the city name.
        Cursor c = db
                .rawQuery(
                        "select * from recentcity order by date desc limit 0, 3",
                        null);
        while (c.moveToNext()) {
            String cityName = c.getString(1);
            recentCities.add(cityName);
        }
        c.close();
        db.close();
    }

    // a chosen city leads the recent cities; an older row of the same name goes
    final void saveRecentCity(String cityName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The delete uses an exact name match, so only rows for this same name go; the list is not
        // trimmed to three here, because loadRecentCities reads only three.
        db.execSQL("delete from recentcity where name = ?", new Object[] { cityName });
        db.execSQL("insert into recentcity (name, date) values (?, ?)",
                new Object[] { cityName, System.currentTimeMillis() });
        db.close();
    }

    @SuppressLint("InflateParams")
    private void initOverlay() {
        // Set before the view exists; onScroll also needs scrolling to be true before it touches
        // overlayText.
        overlayShown = true;
        LayoutInflater inflater = LayoutInflater.from(this);
        overlayText = (TextView) inflater
                .inflate(R.layout.city_overlay, null);
        // Starts invisible and is only made visible by onScroll.
        overlayText.setVisibility(View.INVISIBLE);
        int type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // An application-level window that is neither touchable nor focusable, so touches and key
        // input still reach the list below it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.addView(overlayText, lp);
    }

    final void searchCities(String q) {
        CityDatabaseHelper help = new CityDatabaseHelper(this);
        try {
            // createDatabase can throw IOException; in that case nothing is added, and the
            // existing results are still sorted below.
            help.createDatabase();
            SQLiteDatabase db = help.getWritableDatabase();
            // Matches q as a substring of either name or pinyin, e.g. q "jing" matches any pinyin
            // containing "jing"; because q is a bound parameter, % or _ typed by the user act as
            // LIKE wildcards.
            Cursor c = db.rawQuery(
                    "select * from city" + " where name like ? or pinyin like ?",
                    new String[] { "%" + q + "%", "%" + q + "%" });
            Log.e("info", "length = " + c.getCount());
            while (c.moveToNext()) {
                City city = new City(c.getString(1), c.getString(2));
                // Results are appended without clearing the list first, so whether earlier matches
                // remain depends on the caller.
                searchResults.add(city);
            }
            c.close();
            db.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(searchResults, pinyinComparator);
    }

    /**
     * Maps a string to a section label: null or blank gives "#"; a leading Latin letter gives that
     * letter upper-cased ("shanghai" gives "S"); the exact strings "0"–"3" give the section titles
     * ("2" gives "热门"); anything else, e.g. "上海", gives "#".
     */
    final String getSectionLabel(String cityname) {
        String label = null;
        if (cityname == null) {
            label = "#";
        } else if (cityname.trim().length() == 0) {
            label = "#";
        } else {
            char ch = cityname.trim().substring(0, 1).charAt(0);
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            if (pattern.matcher("" + ch).matches()) {
                char up = ("" + ch).toUpperCase().charAt(0);
                label = ("" + up).toUpperCase();
            } else {
                // These compare the untrimmed string, so " 2" fails the letter test and then falls
                // through to "#".
                if (cityname.equals("0")) {
                    label = "定位";
                } else if (cityname.equals("1")) {
                    label = "最近";
                } else if (cityname.equals("2")) {
                    label = "热门";
                } else if (cityname.equals("3")) {
                    label = "全部";
                } else {
                    label = "#";
                }

            }
        }
        return label;
    }

    /**
     * Reads every row of the city table, sorted by pinyin; if the database cannot be created it
     * returns an empty list.
     */
    private ArrayList<City> getCityList() {
        ArrayList<City> cities = new ArrayList<City>();
        CityDatabaseHelper help = new CityDatabaseHelper(this);
        try {
            help.createDatabase();
            SQLiteDatabase db = help.getWritableDatabase();
            Cursor c = db.rawQuery("select * from city", null);
            while (c.moveToNext()) {
                City city = new City(c.getString(1), c.getString(2));
                cities.add(city);
            }
            c.close();
            db.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(cities, pinyinComparator);
        return cities;
    }

    /**
     * Every hot city gets "2", the value getSectionLabel turns into 热门.
     */
    public void initHotCities() {
        hotCities.add(new City("上海", "2"));
        hotCities.add(new City("北京", "2"));
        hotCities.add(new City("广州", "2"));
        hotCities.add(new City("深圳", "2"));
        hotCities.add(new City("武汉", "2"));
        hotCities.add(new City("天津", "2"));
        hotCities.add(new City("西安", "2"));
        hotCities.add(new City("南京", "2"));
        hotCities.add(new City("杭州", "2"));
        hotCities.add(new City("成都", "2"));
        hotCities.add(new City("重庆", "2"));
    }
}
