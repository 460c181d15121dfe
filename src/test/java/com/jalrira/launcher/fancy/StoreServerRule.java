package com.jalrira.launcher.fancy;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import store.StoreServer;

/**
 * A store server stand-in for one test, over a copy of stubs/server/data (so that what a test
 * uploads or likes stays in the copy), on a free loopback port; the app's host points at it.
 * Use as a @Rule, in place of FreshApp.
 */
public class StoreServerRule extends FreshApp {
	public final TemporaryFolder folder = new TemporaryFolder();
	public File data;
	public String host;
	private StoreServer server;

	@Override
	protected void before() throws Throwable {
		super.before();
		folder.create();
		data = folder.newFolder("data");
		Path from = new File("stubs/server/data").toPath();
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				Path to = data.toPath().resolve(from.relativize(path).toString());
				if (Files.isDirectory(path)) {
					Files.createDirectories(to);
				} else {
					Files.copy(path, to, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		server = new StoreServer(data);
		host = "http://127.0.0.1:" + server.start(0) + "/";
		FancyLauncherApplication.getInstance().getModelStore().setServerHost(host);
	}

	@Override
	protected void after() {
		super.after();
		server.stop();
		folder.delete();
	}
}
