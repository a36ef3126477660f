package com.mivato.isuzuapp;

import static com.mivato.isuzuapp.MoreTest.loaded;
import static com.mivato.isuzuapp.MoreTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.indexcreate.datamodels.AppConfig;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

/** ISUZU TV: the two tabs, the more-videos screen and playing a video. */
@RunWith(RobolectricTestRunner.class)
public class TvTest {

	static AppRun tv() {
		AppRun run = MoreTest.more();
		run.tap(R.id.list_more, 0);
		run.top(ISUZUTV.class);
		return run;
	}

	@Test
	public void tabsListTheirVideosAndAVideoOpensThePlayer() {
		AppRun run = tv();
		View knowledge = run.row(R.id.gridViewTb, 1);
		loaded(run, (ImageView) knowledge.findViewById(R.id.img_dis));
		assertEquals("ดูแลรถก่อนเดินทางไกล", text(knowledge, R.id.txt_line1));
		run.click(R.id.bt_tvshow);
		run.tap(R.id.gridViewTb, 1);
		assertEquals("4", run.top(PlayVedio.class).getIntent().getStringExtra(AppConfig.FLAG_ID));
		assertEquals("http://media.example/iApp/tv/video_4.mp4", run.top().getIntent().getStringExtra(AppConfig.FLAG_PATH));
	}

	@Test
	public void moreVideosListsAllAndEmptyDownloadsAndFavourites() {
		AppRun run = tv();
		run.click(R.id.bt_more);
		ListView list = (ListView) run.top(ISUZUTV_More.class).findViewById(R.id.list_more);
		loaded(run, (ImageView) run.row(R.id.list_more, 3).findViewById(R.id.img_dis));
		run.click(R.id.bt_farverite);
		assertNull(list.getAdapter());
		run.click(R.id.bt_download);
		assertNull(list.getAdapter());
		run.click(R.id.bt_all);
		assertEquals(4, list.getAdapter().getCount());
	}

	@Test
	public void playerPlaysSavesFavouriteAndDownloadThatMoreVideosThenLists() {
		AppRun run = tv();
		run.click(R.id.bt_more);
		run.tap(R.id.list_more, 2);
		ShadowVideoView video = shadowOf((VideoView) run.top(PlayVedio.class).findViewById(R.id.videoView));
		assertEquals("http://media.example/iApp/tv/video_3.mp4", video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		run.click(R.id.bt_favorite);
		run.click(R.id.bt_download);
		File dir = new File(Environment.getExternalStorageDirectory(), "ISUZUTV");
		assertEquals(new File("stubs/data/media.example/iApp/tv/video_3.mp4").length(), new File(dir, "3.mp4").length());
		run.click(R.id.bt_back);
		run.top(ISUZUTV_More.class);
		run.click(R.id.bt_download);
		View downloaded = run.row(R.id.list_more, 0);
		assertEquals("รายการรถคู่ใจ ตอนที่ 1", text(downloaded, R.id.txt_line1));
		loaded(run, (ImageView) downloaded.findViewById(R.id.img_dis));
		run.click(R.id.bt_farverite);
		assertEquals("รายการรถคู่ใจ ตอนที่ 1", text(run.row(R.id.list_more, 0), R.id.txt_line1));
		assertEquals(1, ((ListView) run.top().findViewById(R.id.list_more)).getAdapter().getCount());
		run.tap(R.id.list_more, 0);
		assertEquals("3", run.top(PlayVedio.class).getIntent().getStringExtra(AppConfig.FLAG_ID));
	}
}
