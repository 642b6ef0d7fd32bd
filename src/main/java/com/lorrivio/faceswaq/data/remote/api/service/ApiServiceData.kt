/*
 * Declares GET calls that fetch catalogue lists and detail files, each decoded from a top-level
 * JSON array into a Kotlin array of the model type. The photo, animator and video list calls take
 * a page number as a query parameter, while the tool list takes none. The detail calls build a
 * static JSON file path from a name.
 */
package com.lorrivio.faceswaq.data.remote.api.service

import com.lorrivio.faceswaq.scences.list_gallery.animators.model.DataAnimation
import com.lorrivio.faceswaq.scences.list_gallery.animators.model.DataAnimation2
import com.lorrivio.faceswaq.scences.list_gallery.videos.model.DataVideo
import com.lorrivio.faceswaq.scences.list_gallery.videos.model.DataVideoRef
import com.lorrivio.faceswaq.scences.main.fragment.tab.animator.model.ItemAnimatorMain
import com.lorrivio.faceswaq.scences.main.fragment.tab.photo.model.ItemGalleryMain
import com.lorrivio.faceswaq.scences.main.fragment.tab.tool.model.ItemTool
import com.lorrivio.faceswaq.scences.main.fragment.tab.video.model.ItemVideoMain
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiServiceData {
    @GET("api/lorrivio/GetItemPhoto3.php")
    fun getItemPhotos(@Query("page") page: Int): Call<Array<ItemGalleryMain>>
    @GET("api/lorrivio/GetItemAnimator3.php")
    fun getItemAnimators(@Query("page") page: Int): Call<Array<ItemAnimatorMain>>
    @GET("api/lorrivio/GetItemTool3.php")
    fun getItemTools(): Call<Array<ItemTool>>
    /**
     * path fills the file name, so "abc" requests api/lorrivio/animator/abc.json; the value is
     * URL-encoded, so a slash in it becomes %2F rather than a subdirectory.
     */
    @GET("api/lorrivio/animator/{path}.json")
    fun getItemAnimatorDetail(@Path("path") path: String): Call<Array<DataAnimation>>
    @GET("api/lorrivio/GetItemVideo3.php")
    fun getItemVideos(@Query("page") page: Int): Call<Array<ItemVideoMain>>
    @GET("api/lorrivio/video/{path}.json")
    fun getItemVideoDetail(@Path("path") path: String): Call<Array<DataVideo>>
    @GET("api/lorrivio/animator2/{path}.json")
    fun getItemAnimator2Detail(@Path("path") path: String): Call<Array<DataAnimation2>>
    @GET("api/lorrivio/video2/{path}.json")
    fun getItemVideoRefDetail(@Path("path") path: String): Call<Array<DataVideoRef>>
}
