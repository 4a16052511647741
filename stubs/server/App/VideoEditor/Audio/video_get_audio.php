{
 "meta": {
  "success": true
 },
 "data": {
  "list_audio": [
   {
    "name": "Morning",
    "url": "App/VideoEditor/Audio/Music/Morning.mp3",
    "duration": 3,
    "category": "Happy"
   },
   {
    "name": "Sunny",
    "url": "App/VideoEditor/Audio/Music/Sunny.mp3",
    "duration": 4,
    "category": "Happy"
   },
   {
    "name": "Evening",
    "url": "App/VideoEditor/Audio/Music/Evening.mp3",
    "duration": 5,
    "category": "Calm"
   }
  ]
 }
}
