/*
 * MainActivity shows the popular-movie list once Api.popular answers, and it opens the SheetDemo
 * sheet straight away without waiting for that answer. MovieAdapter builds every Holder when it is
 * constructed and binds a title by position.
 */
package com.melrivo.show

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrivo.show.model.Movie
import com.melrivo.show.sheet.SheetDemo
import com.melrivo.show.utils.Activity
import com.melrivo.show.utils.Adapter

class MainActivity : Activity(R.layout.activity_main) {

    override fun onCreate() {
        val list = findViewById<RecyclerView>(R.id.list)
        // The adapter is set only inside the callback, so until Api answers the list has no
        // adapter and shows nothing.
        Api.popular { movies -> list.adapter = MovieAdapter(this, movies) }
        SheetDemo(this).onCreate()
    }
}

class MovieAdapter(context: Context, movies: List<Movie>) : Adapter<MovieAdapter.Holder, Movie, Unit>() {

    class Holder(context: Context) : Adapter.Holder(context, R.layout.item_movie) {
        val title: TextView = find(R.id.title)
    }

    init {
        // One Holder per movie is created here, all at once; an empty movie list gives an empty
        // adapter.
        contentList = movies.mapTo(ArrayList()) { Item(Holder(context), it) }
    }

    override var onBindView: (Int) -> Unit = { position ->
        contentList[position].let { it.holder.title.text = it.data.title }
    }
}
