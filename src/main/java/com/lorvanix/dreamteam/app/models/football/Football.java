package com.lorvanix.dreamteam.app.models.football;

import com.lorvanix.dreamteam.app.models.cricket.Cricket;

/**
 * A football match: the server sends it with the same fields as a cricket match.
 */
public class Football extends Cricket {
}
