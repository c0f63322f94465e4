/*
 * Runs once when the application process starts: after super.onCreate it builds a configuration
 * chain from the application context, including a 10 MiB size and a drawable resource, and passes
 * it to g_2.a().
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.app.Application;

import com.a.a.b.f_2;
import com.a.a.b.g_2;

public class Views_Apps extends Application
{

	@Override
	public void onCreate()
	
	{

		super.onCreate();
		// Configure the shared image loader
		g_2.a().a(new com.a.a.b.j(getApplicationContext())
				.a(5)
				.b(4)
				.a()
				.a(new com.a.a.a.b.a.d())
				.a(new com.a.a.a.b.a.b(10 * 1024 * 1024))
				.a(new com.a.a.a.a.b.b())
				.a(new f_2().a(R.drawable.image_loader_1).a().b().a(com.a.a.b.a.e.EXACTLY).c())
				.b());
	}


}
