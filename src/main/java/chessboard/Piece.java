/*
 * Draws one chess piece as a scene2d actor, with its texture picked from a piece type code and a
 * theme number. The constructor calls setType, which stores the type and, for the twelve white and
 * black piece codes, loads the themed texture and sizes the actor to it. Board calls setType again
 * to change the look on promotion, undo and reset. draw renders the texture with the actor's
 * colour and transform, and draws it a second time while highlighted.
 */
package chessboard;

import app.chess.Asset;
import app.managers.Assets;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import engine.Pieces;

/**
 * Piece
 *
 * Represents a single chess piece on the board.
 *
 * Holds its type, square, sprite image and highlight state.
 */
public class Piece extends Actor {

	public Texture image;
	public boolean highlighted;
	public int pieceType;
	public boolean hasMoved;
	/**
	 * Read back by Board's resetBoard to rebuild its square map, and set only through setSquare.
	 */
	public int square;


	public Piece(int pieceType, int theme) {
		init();
		setType(pieceType,theme);
		hasMoved=false;
	}

	public void init() {
	}

	public int getSquare() {
		return square;
	}

	public int getPieceType() {
		return pieceType;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setSquare(int square){
		this.square=square;
	}
	public void onSquareChanged(int newSquare) {
	}

	public void setType(int type, int theme) {
		this.pieceType = type;
		// A type code that matches no case keeps the previous texture and size.
		Asset img = null;
		switch (type) {
			case Pieces.WBISHOP:
				// The asset name joins colour, piece and theme, so a white bishop with theme 2
				// looks up WHITE_BISHOP_2.
				img = Asset.valueOf("WHITE_BISHOP_"+theme);
				break;
			case Pieces.WKING:
				img = Asset.valueOf("WHITE_KING_"+theme);
				break;
			case Pieces.WKNIGHT:
				img = Asset.valueOf("WHITE_KNIGHT_"+theme);
				break;
			case Pieces.WPAWN:
				img = Asset.valueOf("WHITE_PAWN_"+theme);
				break;
			case Pieces.WQUEEN:
				img = Asset.valueOf("WHITE_QUEEN_"+theme);
				break;
			case Pieces.WROOK:
				img = Asset.valueOf("WHITE_ROOK_"+theme);
				break;

			case Pieces.BBISHOP:
				img = Asset.valueOf("BLACK_BISHOP_"+theme);
				break;
			case Pieces.BKING:
				img = Asset.valueOf("BLACK_KING_"+theme);
				break;
			case Pieces.BKNIGHT:
				img = Asset.valueOf("BLACK_KNIGHT_"+theme);
				break;
			case Pieces.BPAWN:
				img = Asset.valueOf("BLACK_PAWN_"+theme);
				break;
			case Pieces.BQUEEN:
				img = Asset.valueOf("BLACK_QUEEN_"+theme);
				break;
			case Pieces.BROOK:
				img = Asset.valueOf("BLACK_ROOK_"+theme);
				break;
		}
		if(img!=null) {
			image = Assets.getInstance().getTexture(img);
			// The actor takes the texture's pixel size, and Board uses that width when centring
			// the piece on a square.
			setSize(image.getWidth(), image.getHeight());
		}
	}

	// set square highlighting
	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		Texture sprite = image;
		batch.draw(
				sprite,
				getX(),
				getY(),
				getOriginX(), getOriginY(),
				getWidth(), getHeight(),
				getScaleX(), getScaleY(),
				getRotation(),
				0, 0,
				sprite.getWidth(), sprite.getHeight(),
				false, false);

		// When highlighted, the batch is flushed, its shader set back to the default and the
		// sprite drawn again over the first pass.
		if (highlighted) {
			batch.end();
			batch.setShader(null);
			batch.begin();
			batch.draw(
					sprite,
					getX(),
					getY(),
					getOriginX(), getOriginY(),
					getWidth(), getHeight(),
					getScaleX(), getScaleY(),
					getRotation(),
					0, 0,
					sprite.getWidth(), sprite.getHeight(),
					false, false);
		}
	}
}
