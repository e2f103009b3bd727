// Stand-in for the host SDK's settings: the app settings that the server gave.
package com.bytedance.news.common.settings.api

import org.json.JSONObject

class SettingsData(val appSettings: JSONObject?)
