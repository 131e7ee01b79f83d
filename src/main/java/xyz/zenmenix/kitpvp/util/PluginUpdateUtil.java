/*
 * Checks at construction whether the installed plugin version matches a version string fetched
 * over HTTP, and prints the result to the console. The URL comes from the config entry
 * general.update_url. The request body is the key prefix with a number appended, and only the
 * first line of the reply is read. URL and I/O errors are caught and reported, so startup
 * continues.
 */
package xyz.zenmenix.kitpvp.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import xyz.zenmenix.kitpvp.KitPvP;

public class PluginUpdateUtil {
  /**
   * Prefix of the request body; versionChecker appends the number 34743 to it.
   */
  private String key = "key=YOUR_API_KEY&resource=";
  KitPvP plugin;
  
  public PluginUpdateUtil(KitPvP plugin) {
	  this.plugin = plugin;
	  // The check is synchronous, so construction waits for the HTTP reply or a failure.
	  versionChecker();
  }
  
  public void versionChecker() {
    plugin.getServer().getConsoleSender().sendMessage(ChatUtil.format("&a[KitPvP] Checking for update..."));
    
    try{
      HttpURLConnection connection = (HttpURLConnection)new URL(plugin.getConfig().getString("general.update_url")).openConnection();
      connection.setDoOutput(true);
      connection.setRequestMethod("GET");
      connection.getOutputStream().write((key + 34743).getBytes("UTF-8"));
      // If the reply is empty, readLine gives null, which never equals the installed version, so
      // the out-of-date message is printed. The comparison is plain string equality, so any
      // difference counts as outdated, even a newer local version.
      String version = new BufferedReader(new InputStreamReader(connection.getInputStream())).readLine();
      connection.disconnect();
      // Compares against the version from plugin.yml printed below.
      if (!plugin.getDescription().getVersion().equals(version)){
        plugin.getServer().getConsoleSender().sendMessage(ChatUtil.format("&c[KitPvP] You do not have the latest version of ItemPerms!"));
        plugin.getServer().getConsoleSender().sendMessage(ChatUtil.format("&c-"));
        plugin.getServer().getConsoleSender().sendMessage(ChatUtil.format("&c- Your Version: " + plugin.getDescription().getVersion()));
        plugin.getServer().getConsoleSender().sendMessage(ChatUtil.format("&c-"));
        plugin.getServer().getConsoleSender().sendMessage(ChatUtil.format("&c- Please download the latest version of KitPvP!"));
        plugin.getServer().getConsoleSender().sendMessage(ChatUtil.format("&c- http://spigotmc.org/resource/NA"));
        plugin.getServer().getConsoleSender().sendMessage(ChatUtil.format("&c-"));
        plugin.getServer().getConsoleSender().sendMessage(ChatUtil.format("&c- Or use /kp update to update the plugin!"));
        plugin.getServer().getConsoleSender().sendMessage(ChatUtil.format("&c- WARNING: THIS WILL RESTART THE SERVER!"));
        plugin.getServer().getConsoleSender().sendMessage(ChatUtil.format("&c-----------------------------------"));
      } else {
        plugin.getServer().getConsoleSender().sendMessage(ChatUtil.format("&a[KitPvP] You have the most recent version of ItemPerms!"));
      }
    } catch (MalformedURLException e) {
      // MalformedURLException is a subclass of IOException, so it has to be caught first to report
      // its own error code.
      plugin.getServer().getConsoleSender().sendMessage(ChatUtil.format("&c[KitPvP] Could not check for update for ItemPerms!"));
      plugin.getServer().getConsoleSender().sendMessage(ChatUtil.format("&cERR_MALFORMED_URL_EXCEPTION"));
      e.printStackTrace();
    } catch (IOException e) {
      plugin.getServer().getConsoleSender().sendMessage(ChatUtil.format("&c[KitPvP] Could not check for update for ItemPerms!"));
      plugin.getServer().getConsoleSender().sendMessage(ChatUtil.format("&cERR_IOEXCEPTION"));
      e.printStackTrace();
    }
  }
}
