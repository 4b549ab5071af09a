"""Stand-in for the shop server, for runs and tests on this machine only.

It answers the app's warranty card request, {"request": "UFIXS", "param": {"uid", "token"}},
from a JSON file of cards by uid: {"code": 1000, "data": [cards]} for a uid with cards,
{"code": 1001} for one without. Any other request gets HTTP 404.

    python3 stubs/server.py PORT [CARDS_FILE]

PORT 0 takes a free port. It prints "listening on PORT" once it is ready.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

CARDS = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(__file__), "cards.json")


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or "{}")
        if body.get("request") != "UFIXS":
            self.send_error(404)
            return
        with open(CARDS, encoding="utf-8") as f:
            cards = json.load(f).get(str(body.get("param", {}).get("uid")))
        reply = {"code": 1000, "data": cards} if cards else {"code": 1001}
        data = json.dumps(reply, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


server = HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
print("listening on", server.server_port, flush=True)
server.serve_forever()
