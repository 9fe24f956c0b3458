/*
 * Fills a home-screen GroupedListHeroWidget with promotion entries from a remote JSON service and
 * pushes it through HomeManager. start, or loadWidget (which first adds a local entry showing the
 * game icon), creates a fresh widget and group list and runs HeroWidgetGroupTask. In the
 * background, fetchWidgetGroups builds the request URL, fetchJson downloads it via getHttpResponse
 * and records key order in orderedKeys, and qualifying items pass through cachedEntries into
 * buildGroup and buildListEntry. onPostExecute adds that group, sets header and footer and calls
 * updateWidget. setContext must run first, and the three static lists are shared by all instances.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.amazon.device.home.GroupedListHeroWidget;
import com.amazon.device.home.GroupedListHeroWidget.Group;
import com.amazon.device.home.HeroWidgetActivityStarterIntent;
import com.amazon.device.home.HeroWidgetIntent;
import com.amazon.device.home.HomeManager;
import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.Device;
import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.Encrypter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public class HeroWidget
{
	/**
	 * Header label, set on the widget in onPostExecute.
	 */
	private final String promotionsTitle = "Promotions";
	
	/* Label of the more games footer. Leave empty to disable the footer */
	private final String moreGamesTitle = "GET MORE GAMES";
	
	private final String emptyValue = "";
	private Context context;
	
	/**
	 * Each upper-case placeholder is replaced in fetchWidgetGroups and buildRequestUrl; the text
	 * after '?' is then passed through Encrypter.crypt and sent as the data parameter.
	 */
	private String urlTemplate = "https://ads.example/redir/widget_categories.php?from=GAME_CODE&lg=LANG_CODE&country=COUNTRY_CODE&os=android&udid=UDID&d=DEVICE&f=FIRMWARE&game_ver=GAME_VERSION";
	
	/**
	 * Holds the last URL built; each fetchWidgetGroups or buildRequestUrl call overwrites it.
	 */
	private String requestUrl = "";
	/**
	 * Groups for the widget being built: start and loadWidget replace the list, loadWidget may add
	 * the local group, and onPostExecute appends the fetched group before setGroups.
	 */
	List<Group> groups = null;

	/**
	 * These key names must equal the literal keys that loadWidget and fetchWidgetGroups write,
	 * since those methods put "Group_name", "title" and the rest directly rather than through
	 * these fields.
	 */
	private final String groupNameKey = "Group_name";
	private final String titleKey = "title";
	private final String typeKey = "type";	
	private final String iconKey = "icon";
	private final String linkKey = "LinkToAppStore";
	private final String installedKey = "isInstalled";
	/**
	 * Static, so every instance sees the same lists: cachedEntries holds fetched items only
	 * between parsing and buildGroup, while localEntries grows with each loadWidget call until
	 * ResetAllGroup empties it.
	 */
	private static ArrayList<HashMap<String, String>> cachedEntries = null;
	private static ArrayList<HashMap<String, String>> localEntries = null;

	private HomeManager homeManager;
	private GroupedListHeroWidget widget;
	
	/**
	 * Top-level JSON keys in response-text order; each fetchJson call recreates it and
	 * refreshGroups clears it, and it stays null until the first fetch.
	 */
	private static List<String> orderedKeys = null;
	
	/**
	 * Empties both static entry lists in place; a list never created stays null, and orderedKeys
	 * is left alone.
	 */
	public static void ResetAllGroup(){
		if(localEntries != null){
			localEntries.clear();
		}
		if(cachedEntries != null){
			cachedEntries.clear();
		}
	}
	
	/**
	 * Indexed by Game.GetPhoneLanguage() when the URL is built, so that value must be 0 to 15.
	 */
	public String[] languageCodes = new String[] {"EN", "FR", "DE", "IT", "SP", "JP", "KR","CN", "BR", "RU", "TR", "AR", "TH", "ID", "VI", "ZT"};
	
	/**
	 * Targets of entry intents: broadcast entries go to WidgetBroadcastReceiver, activity-starter
	 * entries to ListTargetActivity.
	 */
	private final String receiverClassName = WidgetBroadcastReceiver.class.getName();
	private final String activityClassName = ListTargetActivity.class.getName();
	

	/**
	 * Turns a list of entry maps into one group. The group name is read from the first map only,
	 * and every map becomes a ListEntry with the same style and intent kind. A null list gives a
	 * null group, and each map's icon value must be non-null because startsWith is called on it.
	 */
	private GroupedListHeroWidget.Group buildGroup(GroupedListHeroWidget.VisualStyle visualStyle, ArrayList<HashMap<String, String>> entriesCollection,boolean button){
		GroupedListHeroWidget.Group group = null;
		
		if(entriesCollection != null && (entriesCollection.size()>=0)){
			group = new GroupedListHeroWidget.Group();
			List<GroupedListHeroWidget.ListEntry> groupTabEntries = new ArrayList<GroupedListHeroWidget.ListEntry>();
			
			String groupName = entriesCollection.get(0).get(groupNameKey);
			group.setGroupName(groupName);
			
			for (int i = 0; i < entriesCollection.size(); i++){
				
				String title = entriesCollection.get(i).get(titleKey);
				String desc = entriesCollection.get(i).get(typeKey);
				String link = entriesCollection.get(i).get(linkKey);
				
				String iconPath = entriesCollection.get(i).get(iconKey);
				Uri iconUri = null;
				// Paths under /sdcard become file URIs; any other value is parsed as a URI as
				// given.
				if(iconPath.startsWith("/sdcard")){
					File f = new File(iconPath);
					iconUri = Uri.fromFile(f);
				} else {
					iconUri = Uri.parse(iconPath);
				}

				GroupedListHeroWidget.ListEntry listEntry = buildListEntry(visualStyle, desc, link, title, iconUri, button);
				groupTabEntries.add(listEntry);

			}
			group.setListEntries(groupTabEntries);
		}

		return group;
	}
	
	/**
	 * button picks the intent kind: true starts ListTargetActivity, false broadcasts to
	 * WidgetBroadcastReceiver, and in both cases link is the intent data. Local entries from
	 * loadWidget have no "type" key, so desc is null and they show no secondary text.
	 */
	private GroupedListHeroWidget.ListEntry buildListEntry(GroupedListHeroWidget.VisualStyle visualStyle, String desc, String link, String title, Uri iconUri, boolean button){
		HeroWidgetIntent heroWidgetIntent;
		
		if(button){
			heroWidgetIntent = new HeroWidgetActivityStarterIntent(this.activityClassName);
		} else {
			heroWidgetIntent = new HeroWidgetIntent(this.receiverClassName);
		}
		

		heroWidgetIntent.setData(link);
		GroupedListHeroWidget.ListEntry listEntry = new GroupedListHeroWidget.ListEntry(this.context);
		listEntry.setContentIntent(heroWidgetIntent)
		.setVisualStyle(visualStyle)
		.setPrimaryText(title)
		.setPrimaryIcon(iconUri);
		
		if (desc != null)
		listEntry.setSecondaryText(desc);

		return listEntry;
	}

	/**
	 * Downloads url and parses it as one JSON object. A failed request yields an empty string,
	 * which JSONObject rejects, so the error is logged, null is returned and orderedKeys stays
	 * empty.
	 */
	private JSONObject fetchJson(String url) {
		// Reset before the request so that a failed fetch leaves an empty list instead of the
		// previous keys.
		orderedKeys = new ArrayList<String>();
		
		String jsonString = getHttpResponse(url);
		JSONObject outputJson = null;
		try {
			outputJson = new JSONObject(jsonString);
			
			Iterator<String> jsonKeys = outputJson.keys();
			Map<Integer, String> jsonUnorderedMap = new HashMap<Integer, String>(); 
	        
	        // Keep the keys in the order they appear in the response text
	        while(jsonKeys.hasNext()){
	        	String jsonKey = jsonKeys.next();
	        	// JSONObject.keys() has no guaranteed order, so each key is placed by the first
	        	// occurrence of its quoted text in the raw response and the TreeMap sorts by that
	        	// position. Quoted, a key is not found inside a longer key or value.
	        	int index = jsonString.indexOf("\"" + jsonKey + "\"");
	        	jsonUnorderedMap.put(index, jsonKey);
	        }
	        
	        // Example: for {"New":{...},"Top":{...}}, "New" is found at position 1 and "Top" at a
	        // later position, so orderedKeys becomes [New, Top] whatever order keys() returned.
	        Map<Integer, String> jsonOrderedMap = new TreeMap<Integer, String>(jsonUnorderedMap);
	        Set<Integer> mapKeys = jsonOrderedMap.keySet();
	        Iterator<Integer> keyIterator = mapKeys.iterator();
	        while(keyIterator.hasNext()){
	        	int i = keyIterator.next();
	        	orderedKeys.add(jsonOrderedMap.get(i));
	        }
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e.toString());
		}
		
		return outputJson;
	}

	
	private void updateBadge(int number){
		homeManager.updateNumericBadge(number);
	}
	
	/**
	 * Bad group or entry indices make the widget throw IllegalArgumentException, which is ignored.
	 * Unlike addEntry this does not call updateWidget, so the removal appears only on the next
	 * push.
	 */
	private void removeEntry(int groupNumber, int entryNumber){
		try{
			widget.removeListEntry(groupNumber, entryNumber);
		} catch (IllegalArgumentException iae){
			
		}
	}
	
	/**
	 * Inserts an activity-starting entry at the given position and pushes the widget at once.
	 * Nothing happens when the widget has no groups, and an out-of-range position is dropped
	 * through the caught IllegalArgumentException.
	 */
	private void addEntry(GroupedListHeroWidget.VisualStyle visualStyle, String desc, String link, String title, Uri iconUri, int groupNumber, int entryNumber){
		List<Group> groups = widget.getGroups();
		for(int i=0; i<groups.size(); i++){
			List<GroupedListHeroWidget.ListEntry> entries= groups.get(i).getListEntries();
		}
		if(widget != null && widget.getGroups().size() != 0){
			try{
				GroupedListHeroWidget.ListEntry listEntry = buildListEntry(visualStyle, desc, link, title, iconUri, true);
				widget.addListEntry(groupNumber, entryNumber, listEntry);
				
				homeManager.updateWidget(widget);
			} 
			catch (IllegalArgumentException iae){
				
			}
		}
	}
	
	/**
	 * Behaves like addEntry with the visual style fixed to DEFAULT.
	 */
	private void addDefaultEntry(String desc, String link, String title, Uri iconUri, int groupNumber, int entryNumber){
		GroupedListHeroWidget.VisualStyle visualStyle = GroupedListHeroWidget.VisualStyle.DEFAULT;
		List<Group> groups = widget.getGroups();
		for(int i=0; i<groups.size(); i++){
			List<GroupedListHeroWidget.ListEntry> entries= groups.get(i).getListEntries();
		}
		if(widget != null && widget.getGroups().size() != 0){
			try{
				GroupedListHeroWidget.ListEntry listEntry = buildListEntry(visualStyle, desc, link, title, iconUri, true);
				widget.addListEntry(groupNumber, entryNumber, listEntry);
				
				homeManager.updateWidget(widget);
			} 
			catch (IllegalArgumentException iae){
				
			}
		}
	}
	
	/**
	 * Works like start, but when update is true it first builds a group from localEntries, so that
	 * group comes before the fetched one. Every such call appends another local entry to the
	 * static list.
	 */
	private void loadWidget(boolean update, String widgetName, String emptyMessage){
		try{
			widget = new GroupedListHeroWidget();
			groups = new ArrayList<Group>();
			
			if(update){
				if(localEntries == null){
					localEntries = new ArrayList<HashMap<String, String>>();	
				}
				
				// Local entry with the given group name and title, shown with the game icon
				HashMap<String, String> emptyEntry = new HashMap<String, String>();
				
					emptyEntry.put("Group_name", widgetName);
					emptyEntry.put("title", emptyMessage);
					
					// The game icon is copied out of the app resources once and then reused from
					// this path on later calls.
					String iconPath = Game.getSDFolder() + "/icon.png";
					boolean exist = checkFileExist(iconPath);
					if (!exist) {
						copyIconResource(iconPath, R.drawable.icon);
					}
					
					emptyEntry.put("icon", iconPath);
					// Empty link: because this group is built with button false, the entry gets a
					// broadcast intent whose data is an empty string.
					emptyEntry.put("LinkToAppStore", "");
					emptyEntry.put("isInstalled", "");
		        localEntries.add(emptyEntry);
		        
		        GroupedListHeroWidget.Group group;
				group = buildGroup(GroupedListHeroWidget.VisualStyle.DEFAULT, localEntries, false);
		        groups.add(group);
			}
			
			// From Honeycomb on, plain execute() runs tasks one at a time, so the thread-pool
			// executor lets this fetch run beside other tasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
				new HeroWidgetGroupTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else 
				new HeroWidgetGroupTask().execute();

		} 
		catch (IllegalArgumentException iae){
			
		}
	}
	
	/**
	 * Copies the icon resource to iconPath. Returns true only when the copy and both closes
	 * succeed; after an IOException the partial file is deleted and false is returned.
	 */
	private boolean copyIconResource(String iconPath, int icon) {
		boolean iconResult = false;
		try {
			Resources iconRes = context.getResources();
			InputStream iconStream = iconRes.openRawResource(R.drawable.icon);
			OutputStream iconOs = new FileOutputStream(iconPath);
			copyFile(iconStream, iconOs);
			iconOs.close();
			iconStream.close();
			iconResult = true;
		} catch (IOException e1) {
			// A partial copy would pass checkFileExist and be reused.
			new File(iconPath).delete();
		}
		return iconResult;
	}
	
	/**
	 * Pushes a separate widget that has only an empty-list label; the widget field is untouched,
	 * so the next push of it replaces this view.
	 */
	private void showEmptyList(){
		GroupedListHeroWidget.EmptyListProperty emptyListProperty = new GroupedListHeroWidget.EmptyListProperty();
		String emptyListTitle = "Empty list";
		emptyListProperty.setLabel(emptyListTitle);
		GroupedListHeroWidget emptyWidget = new GroupedListHeroWidget();
		emptyWidget.setEmptyListProperty(emptyListProperty);
		homeManager.updateWidget(emptyWidget);
	}
	
	/**
	 * Runs on the task's background thread. Every top-level value that is an object holding title,
	 * icon, LinkToAppStore and isInstalled becomes an entry; other values are skipped. Returns one
	 * group of activity-starting entries, or null when nothing qualified.
	 */
	final Group fetchWidgetGroups(){
		
		GroupedListHeroWidget.Group group = null;
		try{
			
			if(cachedEntries == null)
				cachedEntries = new ArrayList<HashMap<String, String>>();
			
				
				int deviceLanguage = Game.GetPhoneLanguage();
				
				String UDID = Device.getDeviceId();
				
				String countryCode = Locale.getDefault().getCountry();
				
				String device = android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;
				
				String firmwareString = android.os.Build.VERSION.RELEASE;
				
				// Example: phone language 1 sets the lang parameter to FR.
				requestUrl = urlTemplate.replace("LANG_CODE", languageCodes[deviceLanguage]);
				requestUrl = requestUrl.replace("GAME_CODE", "PEAS");
				requestUrl = requestUrl.replace("COUNTRY_CODE",countryCode);	
				requestUrl = requestUrl.replace("UDID", UDID);
				requestUrl = requestUrl.replace("DEVICE", device);
				requestUrl = requestUrl.replace("FIRMWARE", firmwareString);
				requestUrl = requestUrl.replace("GAME_VERSION", "2.2.1");
				// Strips spaces from every inserted value, so a model "Tab 7" makes the device
				// part end in "_Tab7".
				requestUrl = requestUrl.replaceAll(" ", "");
				
				// The regex [?] matches a literal question mark: params[0] is the endpoint and
				// params[1] the whole query string, which is sent only through Encrypter.crypt.
				String params[] = requestUrl.split("[?]");
				requestUrl = params[0]+"?data="+Encrypter.crypt(params[1])+"&enc=1";
				
				JSONObject jsonObject = fetchJson(requestUrl);	
				if (jsonObject != null) {
					String groupName = "";
					for(int i=0; i<orderedKeys.size(); i++ ){						
						String elementGroup = orderedKeys.get(i);
						
						JSONObject nestedJson = null;
						try {
							// A top-level value that is not an object throws here and is skipped.
							nestedJson = jsonObject.getJSONObject(elementGroup);
						} catch (JSONException ex) {
						}
						
						if(nestedJson != null){
							String title = null;
							String installed = null;
							String link = null;
							String icon = null;
							
							if(nestedJson.has("title")) title = nestedJson.getString("title");
							if(nestedJson.has("icon"))     icon  = nestedJson.getString("icon");
							if(nestedJson.has("LinkToAppStore")) link = nestedJson.getString("LinkToAppStore");
							if(nestedJson.has("isInstalled")) installed  = nestedJson.getString("isInstalled");
																												
							if( title != null && icon != null &&  link != null && installed != null ){
								HashMap<String, String> widgetItem = new HashMap<String, String>();
								
								// The name depends only on the phone language, so all entries
								// share it; 0 and any code above 9 get the English string.
								switch( Game.GetPhoneLanguage() ) 
								{
									case 1:
										groupName = context.getString(R.string.fr);
										break;
									case 2:
										groupName = context.getString(R.string.gr);
										break;
									case 3: 
										groupName = context.getString(R.string.it);
										break;
									case 4:
										groupName = context.getString(R.string.sp);
										break;
									case 5:
										groupName = context.getString(R.string.jp);
										break;
									case 6:
										groupName = context.getString(R.string.ko);
										break;
									case 7:
										groupName = context.getString(R.string.cn);
										break;
									case 8:
										groupName = context.getString(R.string.br);
										break;
									case 9:
										groupName = context.getString(R.string.ru);
										break;
									default:
										groupName = context.getString(R.string.en);
										break;
								}
								
								widgetItem.put("Group_name", groupName);
								widgetItem.put("title", title);
								// The top-level key is stored as "type", which becomes the entry's
								// secondary text.
								widgetItem.put("type", elementGroup);
								widgetItem.put("icon", icon );
								widgetItem.put("LinkToAppStore",link );
								widgetItem.put("isInstalled", installed);
								cachedEntries.add(widgetItem);
							}						
						}
					}
				}
				
		} catch (JSONException e) {		
		} 

		// Cleared after use so the next fetch starts empty. An empty list, from a failed request
		// or from no qualifying items, gives null.
		if(!cachedEntries.isEmpty()){
			GroupedListHeroWidget.VisualStyle visualStyle = GroupedListHeroWidget.VisualStyle.DEFAULT;
			group = buildGroup(visualStyle, cachedEntries,true);
			cachedEntries.clear();
		}
		
		return group;
	}
	
	private static boolean checkFileExist(String filepath)
    {
        return new File(filepath).exists();
    }
	
	/**
	 * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here, so closing
	 * is left to the caller.
	 */
	private static void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
	
	public HeroWidget(){
		
	}
	
	/**
	 * Builds the encrypted request URL in the same steps as fetchWidgetGroups, stores it in
	 * requestUrl and returns it.
	 */
	private String buildRequestUrl(){
		int deviceLanguage = Game.GetPhoneLanguage();
		
		String UDID = Device.getDeviceId();
		
		String countryCode = Locale.getDefault().getCountry();
		
		String device = android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;
		
		String firmwareString = android.os.Build.VERSION.RELEASE;
		
		requestUrl = urlTemplate.replace("LANG_CODE", languageCodes[deviceLanguage]);
		requestUrl = requestUrl.replace("GAME_CODE", "PEAS");
		requestUrl = requestUrl.replace("COUNTRY_CODE",countryCode);	
		requestUrl = requestUrl.replace("UDID", UDID);
		requestUrl = requestUrl.replace("DEVICE", device);
		requestUrl = requestUrl.replace("FIRMWARE", firmwareString);
		requestUrl = requestUrl.replace("GAME_VERSION", "2.2.1");
		requestUrl = requestUrl.replaceAll(" ", "");
		
		String params[] = requestUrl.split("[?]");
		requestUrl = params[0]+"?data="+Encrypter.crypt(params[1])+"&enc=1";
		
		return requestUrl;
	}
	
	/*
	 * Execute the Groups fetching on background. 
	 */
	private class HeroWidgetGroupTask extends AsyncTask<String, Void, GroupedListHeroWidget.Group> {

		/**
		 * Runs on a pool thread, which keeps the network request off the UI thread.
		 */
		@Override
		protected Group doInBackground(String... params) {
			return fetchWidgetGroups();
		}
		
		/**
		 * Runs on the UI thread. A null group still leads to a push, carrying any local group plus
		 * the header and footer.
		 */
		@Override
		protected void onPostExecute(GroupedListHeroWidget.Group group){
			if (null != group) {
				groups.add(group);
			}
			
			widget.setGroups(groups);
			widget.setOnGroupItemClickDelegate(new OnGroupItemClickDelegate());
			widget.setHeaderProperty(new GroupedListHeroWidget.HeaderProperty().setLabel(promotionsTitle));
			
			if(moreGamesTitle.length() > 0)
				widget.setFooterProperty(new GroupedListHeroWidget.FooterProperty().setLabel(moreGamesTitle));
			
			homeManager.updateWidget(widget);	
		}
	}
	
	/**
	 * Matches the default locale's three-letter language code against either column of each row,
	 * ignoring case, and returns the first matching row index, or 0 when nothing matches. Example:
	 * a German locale reports "deu", which matches row 2.
	 */
	public static int getDeviceLanguage()
	{
		String[][] lang = { {"eng", ""},
		                    {"fra", "fre"},
		                    {"deu", "ger"},
		                    {"ita", ""},
		                    {"esl", "spa"},
		                    {"jpn", ""},
		                    {"kor", "KOR"},
		                    {"zho", "CHN"},
		                    {"por", "PRT"},
		                    {"rus", ""} };

		Locale loc = Locale.getDefault();

		String deviceLanguage = loc.getISO3Language();
		String deviceCountry = loc.getISO3Country();

		for(int i=0; i<lang.length; i++)
		{
			for(int j=0; j<2; j++)
			{					
				if(deviceLanguage.compareToIgnoreCase(lang[i][j]) == 0)
				{
					if(i == 8 && deviceCountry.compareToIgnoreCase(lang[i][1]) == 0)
					{
						return i;					
					}
					else
						return i;
				}
			}
		}

		return 0;
	}
	
	/**
	 * Sends a GET with a 3-second connect timeout and a 5-second read timeout and joins the
	 * response lines with "\n". Any exception makes the result "", because ret is set only after
	 * the whole body has been read.
	 */
	private static String getHttpResponse(String url){
		BufferedReader in = null;
		String ret = "";
		try {
			BasicHttpParams basicHttpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(basicHttpParams, 3000);
			HttpConnectionParams.setSoTimeout(basicHttpParams, 5000);
			HttpClient client = new DefaultHttpClient(basicHttpParams);
			HttpGet request = new HttpGet(url);
			
			HttpResponse response = client.execute(request);
			in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			StringBuffer sb = new StringBuffer("");
			String line = "";
			while ((line = in.readLine()) != null) {
				sb.append(line + "\n");
			}
			in.close();
			ret = sb.toString();
		} catch (Exception e) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		return ret;
	}

	/**
	 * Does nothing until setContext has set homeManager.
	 */
	public final void removeWidget(){
		if(homeManager != null){
			homeManager.removeWidget();
		}
	}

	/*
	 * Method to set the Context needed for start hero
	 */
	public final void setContext(Context c){
		// HomeManager comes only from the first context given; later calls replace just context.
		if(homeManager == null)
			homeManager = HomeManager.getInstance(c);
		context = c;
	}

	/**
	 * An empty list keeps the current groups, but the widget is still pushed. Both widget, from
	 * start or loadWidget, and orderedKeys, from a completed fetch, must already exist because
	 * both are dereferenced here.
	 */
	public final void refreshGroups(List<GroupedListHeroWidget.Group> groups){
	    
		if(!groups.isEmpty())
			widget.setGroups(groups);
		orderedKeys.clear();
		homeManager.updateWidget(widget);
	}
	
	/**
	 * Sets the context, creates a fresh widget and group list, and launches the fetch. The widget
	 * is pushed later by onPostExecute, so the returned true does not mean the widget was shown.
	 */
	public final boolean start(Context c, boolean update, String widgetName, String emptyMessage){
	    setContext(c);
		GroupedListHeroWidget.VisualStyle visualStyle = GroupedListHeroWidget.VisualStyle.SHOPPING;
		try{
			widget = new GroupedListHeroWidget();
			groups = new ArrayList<Group>();
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
				new HeroWidgetGroupTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else 
				new HeroWidgetGroupTask().execute();
		} 
		catch (IllegalArgumentException iae){
			
		}
		
		return true;
	}

	private class OnGroupItemClickDelegate implements GroupedListHeroWidget.GroupItemClickDelegate{

		@Override
		public void onClick(HeroWidgetIntent item, HeroWidgetIntent dismissButtonAction) {
		}
	}
	
}
