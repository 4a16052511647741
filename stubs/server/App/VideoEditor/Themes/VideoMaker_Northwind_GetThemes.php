{
 "meta": {
  "success": true
 },
 "data": {
  "list_themes": [
   {
    "theme_name": "Sunny",
    "thumb_url": "sunny.png",
    "total_files": 4,
    "theme_download_url": "App/VideoEditor/Themes/Zip/sunny.zip"
   },
   {
    "theme_name": "Night",
    "thumb_url": "night.png",
    "total_files": 4,
    "theme_download_url": "App/VideoEditor/Themes/Zip/night.zip"
   }
  ]
 }
}
