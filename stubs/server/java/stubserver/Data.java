// Stand-in: data model of the made-up content (data.json) served by StubServer, the stand-in for the
// app's REST backend. Counters (likes, views, shares) are changed in memory while the server runs.
package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Data {
    List<Category> categories;
    List<Tag> tags;
    List<Theme> themes;
    List<Author> authors;
    List<AuthorGroup> authorGroups;
    List<Goods> goods;
    List<Article> articles;
    List<Comment> comments;
    List<FmCategory> fm;
    List<String> hotWords;
    List<Banner> banners;
    List<Notice> notices;
    Propose propose;
    Apk apk;

    static final class Category {
        int id;
        String name, description, detail;
    }

    static final class Tag {
        int id, categoryId;
        String name, description;
    }

    /** type 1: article theme, 2: video theme. */
    static final class Theme {
        int id, type;
        String name, description;
    }

    static final class Author {
        int id;
        String nickname, sign;
        boolean video;
    }

    static final class AuthorGroup {
        int id;
        String name, description;
        List<Integer> authorIds;
    }

    static final class Goods {
        int id, images, likes, shares;
        String name, brand, price, description, audioAuthor, audioLength;
        boolean audio;
        List<Item> items;
        List<Detail> details;
    }

    /** A buying channel: type 1/2 open through Taobao AppLink in the app, others in a browser. */
    static final class Item {
        int type;
        String name, price;
    }

    static final class Detail {
        String item, itemDesc;
    }

    static final class Article {
        int id, categoryId, themeId, authorId, likes, views, shares;
        String title, description, date;
        boolean video;
        List<Integer> tagIds, goodsIds;
        List<String> text;
    }

    /** Seed comments come from data.json (userId 0); the rest are posted while the server runs. */
    static final class Comment {
        int id, articleId, userId, parentId, likes;
        String nickname, avatar, content;
        long createAt;
        Set<Integer> likedBy = new HashSet<>();
    }

    static final class FmCategory {
        int id;
        String name;
        List<Fm> channels = new ArrayList<>();
    }

    static final class Fm {
        int id, seconds;
        String title, description;
    }

    /** type 1 article, 2 author, 3 tag, 4 theme (as ClassifyFragment opens them). */
    static final class Banner {
        int type, targetId;
    }

    static final class Notice {
        int articleId;
        String title;
    }

    static final class Propose {
        int articleId;
        String title, description, bottom;
    }

    static final class Apk {
        int versionCode;
        String versionStr, apkSize, description;
    }
}
