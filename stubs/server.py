#!/usr/bin/env python3
"""Stand-in for the app's server, which can't be had here: serves the JSON lists of data.json
(beside this file), the images under img/, and stores the contest codes that the app posts
(in memory, for as long as it runs). Standard library only.

    python3 stubs/server.py [port]      (default 8765, on localhost)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)

CONTEST_FIELDS = ("application_name", "contest_code", "entry_fees", "winning_amount", "total_team", "total_winners")


class Handler(BaseHTTPRequestHandler):
    def send(self, status, body, content_type="application/json"):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send_json(self, value):
        self.send(200, json.dumps(value).encode("utf-8"))

    def do_GET(self):
        path = self.path.split("?")[0].strip("/")
        if path == "team_images":
            self.send_json({"error": False, "message": "Team images", "team_images": DATA["team_images"]})
        elif path in DATA:
            self.send_json(DATA[path])
        elif path.startswith("img/") and "/" not in path[4:] and os.path.isfile(os.path.join(HERE, path)):
            with open(os.path.join(HERE, path), "rb") as image:
                self.send(200, image.read(), "image/png")
        else:
            self.send(404, b'{"error": true, "message": "Not found"}')

    def do_POST(self):
        if self.path.strip("/") != "insert_contest_code":
            self.send(404, b'{"error": true, "message": "Not found"}')
            return
        form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8"), keep_blank_values=True)
        DATA["contest_codes"].append({name: form.get(name, [""])[0] for name in CONTEST_FIELDS})
        self.send_json({"error": False, "message": "Contest code added"})


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    print("serving on http://localhost:%d" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
