package com.jalvaza.tv.data

/**
 * The web remote that the cast receiver serves at "/": search the TV's library, play a result or
 * stop. The page sends the token it was opened with (the URL's query or fragment) as a Bearer
 * token to Cast's routes.
 */
object CastWeb {
    fun page(appId: String): String = """<!doctype html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width,initial-scale=1">
<title>Remote · $appId</title>
<style>body{font-family:sans-serif;background:#111;color:#eee;margin:16px}input,select,button{font-size:16px;padding:8px;margin:4px 0}
li{padding:6px 0;border-bottom:1px solid #333;list-style:none}button{background:#2f80ed;color:#fff;border:0;border-radius:6px}</style></head>
<body><h3>Remote</h3>
<select id="kind"><option value="live">Live TV</option><option value="vod">Movies</option><option value="series">Series</option></select>
<input id="q" placeholder="Search"><button onclick="search()">Search</button> <button onclick="stop()">Stop</button>
<p id="msg"></p><ul id="list"></ul>
<script>
var token = (location.search.split('=')[1] || location.hash.slice(1) || '').trim();
function call(method, path, body) {
  return fetch(path, {method: method, headers: {'Authorization': 'Bearer ' + token, 'Content-Type': 'application/json'},
    body: body ? JSON.stringify(body) : undefined}).then(function (r) {
      if (!r.ok) throw new Error('HTTP ' + r.status); return r.json(); });
}
function search() {
  var kind = document.getElementById('kind').value, q = document.getElementById('q').value;
  call('GET', '/pob/search?kind=' + kind + '&q=' + encodeURIComponent(q)).then(function (items) {
    var list = document.getElementById('list'); list.innerHTML = '';
    items.forEach(function (it) {
      var li = document.createElement('li'), b = document.createElement('button');
      b.textContent = '▶'; b.onclick = function () { play(kind, it); };
      li.appendChild(b); li.appendChild(document.createTextNode(' ' + it.name)); list.appendChild(li);
    });
    document.getElementById('msg').textContent = items.length ? '' : 'No results';
  }).catch(function (e) { document.getElementById('msg').textContent = e.message; });
}
function play(kind, item) {
  var body = {kind: kind}; body[kind] = item;
  call('POST', '/pob/play', body).catch(function (e) { document.getElementById('msg').textContent = e.message; });
}
function stop() { call('POST', '/pob/stop').catch(function (e) { document.getElementById('msg').textContent = e.message; }); }
</script></body></html>
"""
}
